package com.eltetia.android.plan.planlist.db.model

import android.view.View
import com.eltetia.android.plan.planlist.db.entity.PlanCompletion
import com.eltetia.android.plan.planlist.db.entity.PlanStatus
import com.eltetia.android.plan.planlist.db.entity.SelectionState
import soldatra.utils.DateUtil
import java.util.Date

/**
 * A plan as shown in lists, the detail screen and the widget; PlanEntity and PlanUiViewModel
 * implement it. displayTime is the reminder time, the epoch (or null) meaning no reminder.
 */
interface PlanItem {
    val groupId: Long
    val planId: Long
    val serverId: String?
    var title: String?
    val content: String?
    val importance: Int
    val createTime: Date?
    val status: Int
    val completed: Int
    val progress: Int
    var selected: Int
    var displayTime: Date?

    fun onFocusChange(view: View, hasFocus: Boolean, plan: PlanItem)

    /** The row's select box in edit mode (the binding's one caller) shows this. */
    fun isSelected(): Boolean = selected == SelectionState.SELECTED.value

    fun hasReminder(): Boolean = displayTime != null && displayTime != DateUtil.epochDate

    fun getProgressCount(): Int = progress

    fun isDone(): Boolean = completed == PlanCompletion.COMPLETED.code

    /** The reminder is still ahead. */
    fun isNotifiable(): Boolean = hasReminder() && !isOverdue

    val isFinished: Boolean
        get() = isDone()

    /** The reminder time has passed. */
    val isOverdue: Boolean
        get() = hasReminder() && displayTime!!.time < DateUtil.currentMillis()

    val isExpired: Boolean
        get() = isOverdue

    /** True once the plan has left the normal state (recycled or deleted). */
    val isRemoved: Boolean
        get() = status != PlanStatus.NORMAL.code
}
