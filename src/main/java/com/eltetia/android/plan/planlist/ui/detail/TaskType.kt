/*
 * View-type keys for the detail list. PlanDetailAdapter registers its delegates by each constant's
 * ordinal.
 */
package com.eltetia.android.plan.planlist.ui.detail

/**
 * 目标任务
 */
enum class TaskType {
    TASK_NORMAL,
    TASK_ADD,
    TASK_SETTING,
    TASK_REMARK,
    TASK_FILE,
    TASK_PROGRESS,
}
