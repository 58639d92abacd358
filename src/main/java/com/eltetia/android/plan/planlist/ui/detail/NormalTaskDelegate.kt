/*
 * Adapter delegate for the TaskEntity rows of the plan detail list. Each bind sets the task on the
 * row's binding together with a new PlanDetailItemPresenter, which saves, checks or deletes that
 * task through TaskRepository.
 */
package com.eltetia.android.plan.planlist.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.item.EditItemBaseBinding
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.db.entity.TaskEntity
import com.eltetia.android.plan.planlist.ui.detail.presenter.PlanDetailItemPresenter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * One sub-task row (item_task): check box, editable text and a delete icon.
 */
class NormalTaskDelegate :
    AbsListItemAdapterDelegate<TaskEntity, IDetail, NormalTaskDelegate.ViewHolder>() {

    override fun isForViewType(item: IDetail, items: MutableList<IDetail>, position: Int): Boolean =
        item is TaskEntity

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_task, parent, false))

    override fun onBindViewHolder(item: TaskEntity, holder: ViewHolder, payloads: MutableList<Any>) {
        DataBindingUtil.bind<EditItemBaseBinding>(holder.itemView)?.run {
            setDetailItem(item)
            // The presenter holds no state, so making a new one for each bind changes nothing
            // between rows.
            setPresenter(PlanDetailItemPresenter())
            // The bindings run at once, so a recycled row shows the new task's text and check
            // state before it is drawn.
            executePendingBindings()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
