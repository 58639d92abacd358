/*
 * Adapter delegate that draws PlanUiViewModel rows of PlanListAdapter with data binding. It turns
 * swipe and move events into SwipeListener calls. Long press is wired only outside recycle and
 * edit mode. Swipes look the item up in adapter.items by position and pass it on as a PlanEntity.
 */
package com.eltetia.android.plan.planlist.operate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import soldatra.utils.DateUtil
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.eltetia.android.plan.R
import app.databinding.item.PlanItemBaseBinding
import com.eltetia.android.plan.planlist.db.viewmodel.PlanUiViewModel
import com.eltetia.android.plan.planlist.db.viewmodel.toPlanEntity

class PlanAdapterDelegate(private val adapter: PlanListAdapter, private val clickCallback: SwipeListener, private val isRecycle: Boolean): AbsListItemAdapterDelegate<PlanUiViewModel, IPlan, PlanAdapterDelegate.ViewHolder>(),ItemEventListener {

    /**
     * This delegate takes only PlanUiViewModel items.
     */
    override fun isForViewType(item: IPlan, items: MutableList<IPlan>, position: Int): Boolean = item is PlanUiViewModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_planlist, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(item: PlanUiViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        // Holders are reused, so the listener is cleared in the other case; otherwise a row could
        // keep an older long-click handler.
        if (!isRecycle && !PlanOperateObserver.isEdit()) {
            holder.itemView.setOnLongClickListener { v ->
                clickCallback.onItemLongClick(v, item)
            }
        } else {
            holder.itemView.setOnLongClickListener(null)
        }

        val binding: PlanItemBaseBinding? = DataBindingUtil.bind(holder.itemView)
        binding?.run {
            this.setItem(item)
            this.setPresenter(clickCallback)
            this.setViewState(PlanOperateObserver)
            // The subtitle shows createTime in the short date-time format and is set directly, not
            // through the binding.
            mSubtitleView.text = DateUtil.formatDate(item.createTime,DateUtil.shortDateTimeFormat)
            // Applies pending bindings now, so the row holds this item's data before it is drawn.
            this.executePendingBindings()
        }
    }

    override fun onItemSwiped(position: Int, toStart: Boolean) {
        // position indexes adapter.items, so it has to match the adapter's current list.
        val swipedItem = adapter.items.get(position)
        // Swiping left removes the plan and swiping right inserts it. Items that are not
        // PlanUiViewModel pass a null entity.
        if(toStart){
            clickCallback.onItemRemoved(position,(swipedItem as? PlanUiViewModel)?.run {toPlanEntity()})
        }else{
            clickCallback.onItemInserted(position,(swipedItem as? PlanUiViewModel)?.run {toPlanEntity()})
        }
    }

    /**
     * Only forwards the positions; moving the data is left to clickCallback.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        clickCallback.onItemReordered(fromPosition,toPosition)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    }
}
