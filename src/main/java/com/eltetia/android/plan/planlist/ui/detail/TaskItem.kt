/*
 * Holds one task's id, creation time, priority and editable content for the plan detail list,
 * exposed to callers through the PlanDetailItem getters and content setter.
 */
package com.eltetia.android.plan.planlist.ui.detail

import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.PlanApplication

class TaskItem(
        private val taskId: String = "",
        private val createTime: Long = 0L,
        private var content: String? =
                PlanApplication.instance.getString(R.string.task_adding),
        private val priority: Int = 0,
        state: Int = 0
) : PlanDetailItem {

    override fun getTaskId(): String {
        return taskId
    }

    fun getCreateTime(): Long {
        return createTime
    }

    override fun getContent(): String? {
        return content
    }

    override fun setContent(content: String?) {
        this.content = content
    }

    fun getPriority(): Int {
        return priority
    }

    fun setPriority(priority: Int) {
    }

}
