/*
 * A task belonging to a plan, handed to the detail screen as a PlanDetailItem. Identity and audit
 * fields are read-only and fixed at construction. Content, completion, status and progress can
 * change through setters. The time and id defaults are computed again for each instance built.
 */
package com.eltetia.android.plan.planlist.db.entity

import soldatra.utils.SnowflakeIdWorker
import soldatra.utils.DateUtil
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailItem
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService
import java.util.Date

/**
 * Defaults run per construction: createTime is the current moment, uid comes from the UserService
 * the Router returns, and taskId is "TASK-" plus a new SnowflakeIdWorker id.
 */
class TaskEntity(
    private val id: Long = 0L,
    private val planId: Long,
    private val createTime: Date = DateUtil.toDate(DateUtil.currentMillis()),
    private var deleteTime: Date = Date(),
    private var updateTime: Date = Date(),
    private val uid: Long = Router.getInstance().getService(UserService::class.java).uid,
    private val taskId: String = "TASK-" + SnowflakeIdWorker.getInstance().nextId(),
    private var content: String? = "",
    private var completed: Int = 0,
    private var status: Int = 0,
    private var progress: Int = 0
) : PlanDetailItem {
    fun getId() = id
    override fun getContent() = content
    fun getCreateTime() = createTime
    fun getDeleteTime() = deleteTime
    override fun getTaskId() = taskId
    fun getUid() = uid
    fun getUpdateTime() = updateTime
    override fun getStatus() = status

    override fun setContent(content: String?) {
        this.content = content
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    override fun getCompleted() = completed

    override fun setCompleted(completed: Int) {
        this.completed = completed
    }

    override fun getPlanId() = planId

    override fun setProgress(currentProgress: Int) {
        this.progress = currentProgress
    }

    override fun getProgress() = progress
}
