/*
 * Adapter delegate that draws each FilePlan row of the plan detail list with data binding. Every
 * bound row gets a new PlanDetailHandler over the shared PlanDetailViewModel, so a click on the
 * row removes that picture through the view model.
 */
package com.eltetia.android.plan.planlist.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.item.PlanDetailItemBinding
import com.eltetia.android.plan.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * One picture of the plan (item_plan_detail_file); its icon takes the picture off the plan.
 */
class FileDelegate(private val viewModel: PlanDetailViewModel) :
    AbsListItemAdapterDelegate<FilePlan, IDetail, FileDelegate.ViewHolder>() {

    override fun isForViewType(item: IDetail, items: MutableList<IDetail>, position: Int): Boolean =
        item is FilePlan

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_plan_detail_file, parent, false))

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(item: FilePlan, holder: ViewHolder, payloads: MutableList<Any>) {
        DataBindingUtil.bind<PlanDetailItemBinding>(holder.itemView)?.run {
            setDetailModel(item)
            setDetailHandler(PlanDetailHandler(viewModel))
            // executePendingBindings applies the values now, before the row is drawn, instead of
            // on the next frame.
            executePendingBindings()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
