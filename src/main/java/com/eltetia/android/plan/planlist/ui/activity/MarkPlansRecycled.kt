/*
 * Sets each given plan's status to the recycle code, then saves the whole list through the
 * repository in one update call with a no-op completion action.
 */
package com.eltetia.android.plan.planlist.ui.activity

import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.entity.PlanStatus
import com.eltetia.android.plan.planlist.ui.detail.NoOpAction

/**
 * Marks the given plans as recycled and saves them.
 */
object MarkPlansRecycled : (List<PlanEntity>) -> Unit {

    override fun invoke(plans: List<PlanEntity>) {
        recyclePlans(plans)
    }

    private fun recyclePlans(plans: List<PlanEntity>) {
        for (item in plans) {
            item.status = PlanStatus.RECYCLE.code
        }
        // This runs once, after the loop, so every status is already changed when the list is
        // saved.
        PlanRepository.updatePlans(plans, NoOpAction)
    }
}
