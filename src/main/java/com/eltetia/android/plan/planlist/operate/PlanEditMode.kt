/*
 * Two modes the plan list switches between: plain viewing and editing.
 */
package com.eltetia.android.plan.planlist.operate

enum class PlanEditMode {
    NORMAL,EDIT
}
