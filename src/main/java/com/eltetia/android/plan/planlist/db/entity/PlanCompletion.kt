/*
 * Codes for a plan's completed field: 0 waiting, 1 completed.
 */
package com.eltetia.android.plan.planlist.db.entity

enum class PlanCompletion(val code: Int) {
    WAIT(0),//待完成
    COMPLETED(1)//已完成
}
