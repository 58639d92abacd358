package com.eltetia.android.plan.planlist.db.entity

import android.util.Log
import android.view.View
import androidx.room.PrimaryKey
import soldatra.utils.DateUtil
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.model.PlanItem
import java.util.Date

data class PlanEntity(
    var id: Long = 0,
    override var groupId: Long = 0,
    @PrimaryKey override var planId: Long = 0,
    override var serverId: String? = "",
    override var title: String? = "",
    override var content: String? = "",
    override var importance: Int = 1,
    var noticeTime: Date? = DateUtil.epochDate,
    var sort: Int = 0,
    var imgList: String? = "",
    override var createTime: Date? = Date(),
    override var status: Int = PlanStatus.NORMAL.code,//计划状态，正常 删除
    override var completed: Int = PlanCompletion.WAIT.code,//完成状态，未完成：0  已完成：1
    var deletedTime: Date = Date(),
    var updateTime: Date = Date(),
    var uid: Long = 0,
    override var progress: Int = 0,
    override var selected: Int = SelectionState.NORMAL.value//0:未被选中 1:选中
) : PlanItem, Comparable<PlanEntity> {
    /**
     * The reminder time is noticeTime.
     */
    override var displayTime: Date?
        get() = noticeTime
        set(value) {
            noticeTime = value
        }

    /**
     * Losing focus saves the plan that was passed in, not necessarily this instance. A plan that
     * is not a PlanEntity makes the cast throw.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean, plan:PlanItem) {
        Log.i(
            "Plan",
            "hasFocus:" + hasFocus + " title: " + plan.title
        )

        if (!hasFocus) {
            PlanRepository.savePlans(plan as PlanEntity)
        }
    }

    /**
     * The arguments are swapped, so sorting puts the highest planId first. id plays no part in the
     * comparison.
     */
    override fun compareTo(other: PlanEntity): Int {
        return other.planId.compareTo(planId)
    }
}
