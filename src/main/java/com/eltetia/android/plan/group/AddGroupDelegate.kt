/*
 * Draws the "add group" row in GroupAdapter's list and turns a tap on it into a new group. The
 * delegate claims only AddGroupItem rows and binds the item plus a new GroupClickListener into the
 * layout's data binding. A tap opens a dialog with a blank text field. Confirming with a non-empty
 * name builds a GroupEntity through createGroupEntity and passes it to PlanRepository.insertGroup.
 */
package com.eltetia.android.plan.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.item.GroupBaseBinding
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.createGroupEntity
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The "add group" row (item_group_adding); a click asks for a name and adds the group.
 */
class AddGroupDelegate(adapter: GroupAdapter) :
    AbsListItemAdapterDelegate<AddGroupItem, GroupItem, AddGroupDelegate.ViewHolder>() {

    /**
     * AdapterDelegates asks each delegate in turn; this one answers only for AddGroupItem, so
     * group rows go to another delegate.
     */
    override fun isForViewType(item: GroupItem, items: MutableList<GroupItem>, position: Int): Boolean =
        item is AddGroupItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group_adding, parent, false))

    override fun onBindViewHolder(item: AddGroupItem, holder: ViewHolder, payloads: MutableList<Any>) {
        DataBindingUtil.bind<GroupBaseBinding>(holder.itemView)?.run {
            setGroupItem(item)
            setHandler(GroupClickListener())
            // Applies the item and handler now rather than on the next frame, so a recycled row
            // never shows its previous binding.
            executePendingBindings()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class GroupClickListener {
        fun onClick(view: View) {
            // Built on each tap, so every dialog opens with an empty field.
            val nameEdit = EditText(view.context)
            AlertDialog.Builder(view.context)
                .setTitle(R.string.group_adding)
                .setView(nameEdit)
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.button_ok) { dialog, _ ->
                    // An empty name adds nothing.
                    val name = nameEdit.text.toString()
                    // Only the empty string is rejected; a name of spaces passes and is stored as
                    // typed.
                    if (name.isNotEmpty()) {
                        PlanRepository.insertGroup(createGroupEntity(name), null)
                    }
                    dialog.dismiss()
                }
                .show()
        }
    }
}
