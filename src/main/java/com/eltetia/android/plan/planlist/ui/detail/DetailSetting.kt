/*
 * Wraps a PlanUiViewModel as the settings row of the plan detail list. It exposes an observable
 * enabled flag and the reminder time in millis, and equality and hash depend only on the wrapped
 * plan.
 */
package com.eltetia.android.plan.planlist.ui.detail

import androidx.databinding.ObservableField
import soldatra.utils.DateUtil
import com.eltetia.android.plan.planlist.db.viewmodel.PlanUiViewModel

class DetailSetting(val plan: PlanUiViewModel) : IDetail {
    val planId: Long = 0
    /**
     * True only when displayTime equals DateUtil.epochDate. The value is computed once at
     * construction and does not follow later changes to the plan.
     */
    var enabled: ObservableField<Boolean> = ObservableField(plan.displayTime == DateUtil.epochDate)

    val repeat: PlanRepeat = PlanRepeat.NONE

    /**
     * The reminder time in millis, 0 when none is set.
     */
    val time: Long
        get() = plan.displayTime?.time ?: 0L

    /**
     * Only plan is compared, so planId, repeat and enabled do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailSetting) return false

        if (plan != other.plan) return false

        return true
    }

    override fun hashCode(): Int {
        return plan.hashCode()
    }

    override fun toString(): String {
        return "DetailSetting(plan=$plan)"
    }


}
