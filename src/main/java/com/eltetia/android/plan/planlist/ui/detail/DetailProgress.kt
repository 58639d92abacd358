/*
 * Wraps one plan entity as the progress row of the detail list.
 */
package com.eltetia.android.plan.planlist.ui.detail

import com.eltetia.android.plan.planlist.db.entity.PlanEntity

data class DetailProgress(val plan: PlanEntity) : IDetail
