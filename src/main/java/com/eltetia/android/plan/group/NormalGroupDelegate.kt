/*
 * Draws each existing group and makes a tapped group the current one. Only GroupUIViewModel rows
 * are claimed, and each bind attaches the view model and a new GroupItemListener to item_group's
 * data binding. The listener writes the group's id into GroupPrefs, which supplies the default
 * groupId of PlanDao and GroupDao.
 */
package com.eltetia.android.plan.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.item.GroupItemBaseBinding
import com.eltetia.android.plan.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Shows one group (item_group); a click makes it the current group.
 */
class NormalGroupDelegate(adapter: GroupAdapter) :
    AbsListItemAdapterDelegate<GroupUIViewModel, GroupItem, NormalGroupDelegate.ViewHolder>() {

    override fun isForViewType(item: GroupItem, items: MutableList<GroupItem>, position: Int): Boolean =
        item is GroupUIViewModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group, parent, false))

    override fun onBindViewHolder(item: GroupUIViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        DataBindingUtil.bind<GroupItemBaseBinding>(holder.itemView)?.run {
            setGroupItem(item)
            setHandler(GroupItemListener())
            executePendingBindings()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class GroupItemListener {
        fun onClick(view: View, group: GroupUIViewModel) {
            // Any later DAO call that omits groupId now reads this group, because those defaults
            // are read from GroupPrefs on each call.
            GroupPrefs.getInstance().groupId = group.groupId
        }
    }
}
