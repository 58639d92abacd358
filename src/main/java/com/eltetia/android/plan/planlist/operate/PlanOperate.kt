/*
 * Pairs the current edit mode with the plan it concerns, if any.
 */
package com.eltetia.android.plan.planlist.operate

import com.eltetia.android.plan.planlist.db.model.PlanItem

data class PlanOperate(val editMode :PlanEditMode = PlanEditMode.NORMAL,val plan: PlanItem?=null)
