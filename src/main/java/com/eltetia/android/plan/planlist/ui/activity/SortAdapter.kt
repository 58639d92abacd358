package com.eltetia.android.plan.planlist.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.item.ImageBaseBinding
import com.eltetia.android.plan.R

/**
 * The sort chooser: one row (item_sort_list) per sort order, the current one marked; a click
 * stores the choice.
 */
class SortAdapter(private val current: PlanSortEnum, private val listener: SortListener) :
    RecyclerView.Adapter<SortAdapter.ViewHolder>() {

    private val entries = PlanSortEnum.values()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Stores the chosen sort order, then hands it to onSorted so the list can reload.
     */
    class SortListener(private val onSorted: (PlanSortEnum) -> Unit) {
        fun onItemClick(view: View, entry: PlanSortEnum) {
            SortSPMgr.instance.setSort(entry)
            onSorted(entry)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sort_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        DataBindingUtil.bind<ImageBaseBinding>(holder.itemView)?.run {
            setViewModel(entries[position])
            setSelected(entries[position] == current)
            setListener(listener)
            executePendingBindings()
        }
    }

    override fun getItemCount(): Int = entries.size
}
