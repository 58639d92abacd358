/*
 * Adapter delegate for the TaskItem row that follows the tasks. It shows the item's content as
 * text and runs the owner's addTask callback on each click.
 */
package com.eltetia.android.plan.planlist.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltetia.android.plan.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The "add a sub-task" row (a TaskItem); a click runs addTask.
 */
class TaskAddDelegate(private val addTask: () -> Unit) :
    AbsListItemAdapterDelegate<TaskItem, IDetail, TaskAddDelegate.ViewHolder>() {

    override fun isForViewType(item: IDetail, items: MutableList<IDetail>, position: Int): Boolean =
        item is TaskItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_task_add, parent, false))

    /**
     * The layout's root must be a TextView, or this cast throws ClassCastException.
     */
    override fun onBindViewHolder(item: TaskItem, holder: ViewHolder, payloads: MutableList<Any>) {
        (holder.itemView as TextView).text = item.getContent()
        // Each bind sets a new listener, which replaces the one from the row's earlier use.
        holder.itemView.setOnClickListener { addTask() }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
