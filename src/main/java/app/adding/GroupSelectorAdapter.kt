/*
 * Shows a list of GroupEntity rows in a RecyclerView, inflating each row in onCreateViewHolder and
 * filling it through data binding in onBindViewHolder. The row whose id equals currentGroupId is
 * marked as selected. Each row gets a Callback handler whose onGroupClick passes the bound group
 * to dismissCallback.
 */
package app.adding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.item.SelectableBaseBinding
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.db.entity.GroupEntity

open class GroupSelectorAdapter internal constructor(private val matchParent: Boolean,
                                                     private val groups: List<GroupEntity>,
                                                     private val currentGroupId: Long?,
                                                     private val dismissCallback: ((GroupEntity) -> Unit)?) : RecyclerView.Adapter<GroupSelectorAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class Callback(private val callback: ((GroupEntity) -> Unit)?) {

        /**
         * The view argument is ignored, and nothing happens when no callback was supplied.
         */
        fun onGroupClick(view: View, group: GroupEntity) {
            callback?.invoke(group)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        DataBindingUtil.bind<SelectableBaseBinding>(holder.itemView)?.run {
            setItem(groups[position])
            setHandler(Callback(dismissCallback))

            val id = groups[position].id
            // A null currentGroupId marks no row; with currentGroupId 5, only the group whose id
            // is 5 is marked.
            setSelected(currentGroupId != null && id == currentGroupId)

            // Applies the bound values at once, so a recycled row does not briefly show its
            // previous group.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_list, parent, false)

        // 根据 matchParent 决定名称的宽度
        view.findViewById<TextView>(R.id.tv_name).run {
            this.layoutParams = this.layoutParams.also {
                it.width = if (matchParent) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT
            }
        }

        return ViewHolder(view)
    }


    override fun getItemCount(): Int = groups.size
}
