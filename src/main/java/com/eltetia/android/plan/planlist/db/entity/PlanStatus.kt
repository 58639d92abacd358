package com.eltetia.android.plan.planlist.db.entity

/**
 * Stored in PlanEntity.status; only NORMAL is non-negative.
 */
enum class PlanStatus(val code: Int) {
    NORMAL(0),//正常
    DELETE(-1),//用户被删除
    RECYCLE(-2),//回收站
}
