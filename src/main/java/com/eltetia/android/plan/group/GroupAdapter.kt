/*
 * Adapts the group list to RecyclerView, diffing updates asynchronously.
 */
package com.eltetia.android.plan.group

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class GroupAdapter : AsyncListDifferDelegationAdapter<GroupItem>(diffCallback) {
    init {
        // ItemType ordinals serve as the view-type keys, so each delegate is tied to one enum
        // constant.
        delegatesManager.addDelegate(ItemType.NORMAL.ordinal, NormalGroupDelegate(this))
        delegatesManager.addDelegate(ItemType.ADD.ordinal, AddGroupDelegate(this))
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<GroupItem>() {
            // Two add items always match. Groups match here when both name and count are equal.
            override fun areContentsTheSame(oldItem: GroupItem, newItem: GroupItem): Boolean {
                if (oldItem is AddGroupItem && newItem is AddGroupItem) {
                    return true
                } else if (oldItem is GroupUIViewModel && newItem is GroupUIViewModel) {
                    return oldItem.name == newItem.name && oldItem.count == newItem.count
                }
                return false
            }

            // Groups count as the same row when their groupId matches. A group and an add item
            // never match.
            override fun areItemsTheSame(oldItem: GroupItem, newItem: GroupItem): Boolean {
                if (oldItem is AddGroupItem && newItem is AddGroupItem) {
                    return true
                } else if (oldItem is GroupUIViewModel && newItem is GroupUIViewModel) {
                    return oldItem.groupId == newItem.groupId
                }
                return false
            }
        }
    }
}
