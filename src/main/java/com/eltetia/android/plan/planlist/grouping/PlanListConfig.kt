package com.eltetia.android.plan.planlist.grouping

import android.app.Activity
import android.view.View
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanCompletion
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.entity.PlanStatus
import com.eltetia.android.plan.planlist.db.entity.SelectionState
import com.eltetia.android.plan.planlist.db.model.PlanItem
import com.eltetia.android.plan.planlist.operate.PlanOperateObserver
import com.eltetia.android.plan.planlist.operate.SwipeListener
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity

/**
 * What the rows of a plan list do: open, mark done, select and edit; in the recycle bin, restore
 * (swipe to END) and delete for ever (swipe to START). refresh runs on the UI thread after a
 * change the list must redraw.
 */
class PlanListConfig(private val isRecycle: Boolean,
                     private val activity: Activity,
                     private val editable: Boolean,
                     private val refresh: () -> Unit) : SwipeListener {

    /**
     * The order is not stored, so a drag changes nothing.
     */
    override fun onItemReordered(fromPosition: Int, toPosition: Int) {
    }

    override fun onItemInserted(position: Int, task: PlanEntity?) {
        if (task == null) return
        task.status = PlanStatus.NORMAL.code
        PlanRepository.updatePlans(listOf(task)) { activity.runOnUiThread { refresh() } }
    }

    override fun onItemCompletedChanged(itemView: View, completed: Boolean, task: PlanItem) {
        PlanRepository.editPlan(task.planId, {
            it.completed = if (completed) PlanCompletion.COMPLETED.code else PlanCompletion.WAIT.code
        })
    }

    override fun onItemLongClick(view: View, item: PlanItem): Boolean {
        if (isRecycle || !editable) return false
        PlanOperateObserver.edit(item)
        return true
    }

    override fun onItemRemoved(position: Int, task: PlanEntity?) {
        if (task == null) return
        PlanRepository.deletePlansThen(task) { activity.runOnUiThread { refresh() } }
    }

    override fun onItemClick(view: View, planItem: PlanItem) {
        PlanDetailActivity.start(activity, planItem.planId)
    }

    override fun onItemCheckedChanged(view: View, checked: Boolean, item: PlanItem) {
        PlanRepository.editPlan(item.planId, {
            it.selected = if (checked) SelectionState.SELECTED.value else SelectionState.NORMAL.value
        })
    }
}
