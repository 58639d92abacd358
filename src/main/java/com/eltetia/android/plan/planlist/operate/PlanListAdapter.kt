/*
 * Feeds plan rows to a RecyclerView and diffs each new list off the main thread through
 * AsyncListDifferDelegationAdapter. A single delegate renders every row. It is registered under
 * the NORMAL status ordinal and receives this adapter, the click callback and the recycle flag.
 */
package com.eltetia.android.plan.planlist.operate

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.eltetia.android.plan.planlist.db.viewmodel.PlanUiViewModel

@SuppressLint("DiffUtilEquals")
class PlanListAdapter(isRecycle: Boolean = false, clickCallback: SwipeListener) :
    AsyncListDifferDelegationAdapter<IPlan>(DIFF_CALLBACK) {

    val planAdapterDelegate = (PlanAdapterDelegate(this, clickCallback, isRecycle))

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IPlan>() {

            // Identity needs both items to be PlanUiViewModel with equal serverId and planId; any
            // other IPlan type never matches, so such rows are treated as removed and reinserted.
            override fun areItemsTheSame(oldItem: IPlan, newItem: IPlan): Boolean {
                return oldItem is PlanUiViewModel && newItem is PlanUiViewModel &&
                        TextUtils.equals(oldItem.serverId, newItem.serverId) &&
                        oldItem.planId == newItem.planId
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: IPlan, newItem: IPlan): Boolean {
                // Contents match only when every listed field is equal, so any change in title,
                // time, expiry, progress, selection, completion or importance counts as a change.
                return oldItem is PlanUiViewModel && newItem is PlanUiViewModel &&
                        TextUtils.equals(newItem.serverId, oldItem.serverId) &&
                        newItem.planId == oldItem.planId &&
                        TextUtils.equals(newItem.title, oldItem.title) &&
                        newItem.displayTime == oldItem.displayTime &&
                        newItem.isExpired == oldItem.isExpired && newItem.progress == oldItem.progress
                        && newItem.selected == oldItem.selected
                        && newItem.completed == oldItem.completed && newItem.importance == oldItem.importance
            }

            // Returns the default payload, which is null, so changed rows get a full rebind rather
            // than a partial one.
            override fun getChangePayload(oldItem: IPlan, newItem: IPlan): Any? {
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    init {
        // The delegate is keyed by ListStatus.NORMAL.ordinal, so that number is the view type
        // every row reports.
        delegatesManager.addDelegate(ListStatus.NORMAL.ordinal, planAdapterDelegate)
    }
}
