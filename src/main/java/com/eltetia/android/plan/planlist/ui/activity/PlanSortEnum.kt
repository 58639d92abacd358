package com.eltetia.android.plan.planlist.ui.activity

/**
 * The plan list sort orders, stored by name in SortSPMgr. title is the label shown for each.
 */
enum class PlanSortEnum(val title: String) {
    CREATE_TIME("Time"),
    PROGRESS("Progress"),
    IMPORTANCE("Importance")
}
