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
import com.eltetia.android.plan.planlist.db.viewmodel.PlanUIViewModel
import com.eltetia.android.plan.planlist.db.viewmodel.toPlanEntity

class PlanAdapterDelegate(private val adapter: PlanListAdapter, private val clickCallback: PlanClickCallback, private val isRecycle: Boolean): AbsListItemAdapterDelegate<PlanUIViewModel, IPlan, PlanAdapterDelegate.ViewHolder>(),ItemCallbackListener {

    /**
     * This delegate takes only PlanUIViewModel items.
     */
    override fun isForViewType(item: IPlan, items: MutableList<IPlan>, position: Int): Boolean = item is PlanUIViewModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_planlist, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(item: PlanUIViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        // Long click works only outside the recycle list and outside edit mode. Otherwise it is
        // cleared, because reused holders would keep an old listener.
        if (!isRecycle && !PlanOperateObserver.isEdit()) {
            holder.itemView.setOnLongClickListener { v ->
                clickCallback.onItemLongClick(v, item)
            }
        } else {
            holder.itemView.setOnLongClickListener(null)
        }

        // With no binding attached to the view, the item is left unbound.
        val k: PlanItemBaseBinding? = DataBindingUtil.getBinding(holder.itemView)
        k?.run {
            this.item = item
            this.presenter = clickCallback
            this.viewState = PlanOperateObserver
            // The row shows the creation time, not the notice time.
            datetime.text = DateUtil.formatMillis(item.createTime,DateUtil.shortDateTimeFormat)
            this.c()
        }
    }

    override fun onSwipe(position: Int, isSwapToLeft: Boolean) {
        var newItem = adapter.e().get(position)
        // Swiping left removes the plan and swiping right inserts it. Items that are not
        // PlanUIViewModel pass a null entity.
        if(isSwapToLeft){
            clickCallback.onItemRemoved(position,(newItem as? PlanUIViewModel)?.run {toPlanEntity(this)})
        }else{
            clickCallback.onItemInserted(position,(newItem as? PlanUIViewModel)?.run {toPlanEntity(this)})
        }
    }

    override fun onMove(fromPosition: Int, toPosition: Int) {
        clickCallback.onItemReordered(fromPosition,toPosition)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    }
}
