/*
 * PlanRepository runs all plan and group database work off the caller's thread. Each public method
 * passes a block to planDaoExecute or groupDaoExecute, and queryUIGroups repeats the same steps
 * inline. The block is posted to the app's diskIO executor and runs inside one database
 * transaction. Results and completion actions are invoked on that executor thread, still inside
 * the transaction, so callers must switch threads before touching UI. Because the work is only
 * queued, each method returns before its read or write happens, and callers that need ordering
 * must chain through the callbacks, as editPlan does.
 */
package com.eltetia.android.plan.planlist.db

import soldatra.utils.CalendarUtil
import soldatra.utils.DateUtil
import com.eltetia.android.plan.group.GroupPrefs
import com.eltetia.android.plan.group.GroupUIViewModel
import com.eltetia.android.plan.group.toUIViewModel
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.dao.GroupDao
import com.eltetia.android.plan.planlist.db.dao.PlanDao
import com.eltetia.android.plan.planlist.db.entity.GroupEntity
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.ui.activity.PlanSortEnum
import com.eltetia.android.plan.planlist.ui.activity.SortSPMgr

object PlanRepository {

    /**
     * action runs after the insert but before the transaction commits. If it throws, the exception
     * leaves runInTransaction and the insert is not committed.
     */
    fun insertPlanList(plans: List<PlanEntity>, action: () -> Unit) {
        planDaoExecute { dao ->
            dao.insertPlans(plans)
            action()
        }
    }


    /**
     * Passing null for action skips the notification, but the insert still runs.
     */
    fun insertGroup(group: GroupEntity, action: (() -> Unit)?) {
        groupDaoExecute { dao ->
            dao.insert(group)
            action?.invoke()
        }
    }

    fun loadAllPlans(callback: ((List<PlanEntity>) -> Unit)?) {
        planDaoExecute { dao ->
            callback?.invoke(dao.getActivePlans())
        }
    }

    fun loadGroups(callback: ((List<GroupEntity>) -> Unit)?) {
        groupDaoExecute { dao ->
            callback?.invoke(dao.queryGroups())
        }
    }

    fun updateGroup(group: GroupEntity, action: () -> Unit) {
        groupDaoExecute { dao ->
            dao.update(group)
            action()
        }
    }


    /**
     * This method inlines the executor and transaction steps because it needs both DAOs. Reading
     * the groups and their incomplete-plan counts in one transaction keeps the counts consistent
     * with the group list.
     */
    fun queryUIGroups(callback: ((List<GroupUIViewModel>) -> Unit)?) {
        with(PlanApplication.instance) {
            appExecutors.diskIO().execute {
                database.runInTransaction {
                    val groupDao = database.groupDao()
                    val planDao = database.planDao()
                    val groups = groupDao.queryGroups()
                    // toList() consumes the sequence before the callback, so one countIncompletePlans
                    // query runs per group.
                    callback?.invoke(groups.asSequence().map {
                        val count = planDao.countIncompletePlans(groupId = it.id)
                        it.toUIViewModel(count)
                    }.toList())
                }
            }
        }
    }

    fun loadGroupPlans(groupId: Long, callback: ((List<PlanEntity>) -> Unit)?) {
        planDaoExecute { dao ->
            callback?.invoke(dao.getActivePlans(groupId = groupId))
        }
    }

    fun moveSelectedToGroup(newGroupId: Long, oldGroupId: Long, action: () -> Unit) {
        planDaoExecute { dao ->
            dao.moveSelectedToGroup(newGroupId, oldGroupId = oldGroupId)
            action()
        }
    }

    /**
     * The sort is read when the queued task runs on the disk thread, not when this method is
     * called. Any sort other than PROGRESS or IMPORTANCE falls back to getActivePlans.
     */
    fun loadPlanBySort(callback: ((List<PlanEntity>) -> Unit)?) {
        planDaoExecute { dao ->
            val sort = SortSPMgr.instance.currentSort()
            val queryPlansBySort = when (sort) {
                PlanSortEnum.PROGRESS -> dao.getActivePlansByProgress()
                PlanSortEnum.IMPORTANCE -> dao.getActivePlansByImportance()
                else -> dao.getActivePlans()
            }
            callback?.invoke(queryPlansBySort)
        }
    }

    /**
     * The default gid is evaluated on each call, on the caller's thread, before the load is
     * queued.
     */
    fun loadGroup(
        gid: Long = GroupPrefs.instance.groupId,
        callback: ((GroupEntity) -> Unit)?
    ) {
        groupDaoExecute { dao ->
            callback?.invoke(dao.queryGroup(groupId = gid))
        }
    }

    fun loadSelectedPlans(callback: ((List<PlanEntity>) -> Unit)?) {
        planDaoExecute { dao ->
            callback?.invoke(dao.getSelectedPlans())
        }
    }

    fun loadRecycledPlans(callback: ((List<PlanEntity>) -> Unit)?) {
        planDaoExecute { dao ->
            callback?.invoke(dao.getRecycledPlans())
        }
    }

    /**
     * savePlans and deletePlans are fire-and-forget: the caller gets no signal when the write
     * finishes.
     */
    fun savePlans(vararg plan: PlanEntity) {
        insertPlansArray(*plan) {

        }
    }

    fun deletePlans(vararg plan: PlanEntity) {
        deletePlansThen(*plan) {

        }
    }

    fun insertPlansArray(vararg plan: PlanEntity, action: () -> Unit) {
        planDaoExecute { dao ->
            dao.insertPlans(plan.toList())
            action()
        }
    }

    fun loadPlan(planId: Long, callback: ((PlanEntity) -> Unit)?) {
        planDaoExecute { dao ->
            callback?.invoke(dao.getPlanById(planId))
        }
    }

    /**
     * Applies edit to the plan as stored and saves it, so edits made elsewhere are kept; then
     * runs after the save.
     */
    fun editPlan(planId: Long, edit: (PlanEntity) -> Unit, then: (PlanEntity) -> Unit = {}) {
        // updatePlans queues a second task, so the save runs in its own transaction after the one
        // that read the plan has ended. edit and then both run on the executor thread.
        loadPlan(planId) { plan ->
            edit(plan)
            updatePlans(listOf(plan)) { then(plan) }
        }
    }

    /**
     * This does the same work as insertPlanList, but it takes a MutableList.
     */
    fun insertTaskList(plans: MutableList<PlanEntity>, action: () -> Unit) {
        planDaoExecute { dao ->
            dao.insertPlans(plans)
            action()
        }
    }

    fun insertPlans(plans: MutableList<PlanEntity>) {
        insertPlanList(plans) {

        }
    }

    // Keeps the calendar events in step with the plans' states.
    private fun updateNotices(plans: Array<out PlanEntity>) {
        for (it in plans) {
            // A plan that is removed, finished or without a reminder loses its calendar event.
            if (it.isRemoved || it.isFinished || !it.hasReminder()) {
                CalendarUtil.deleteEvent(
                    PlanApplication.instance.applicationContext,
                    it.planId
                )
            } else if (it.hasReminder()) {
                // This branch is reached only for plans with a reminder that are neither removed
                // nor finished. Start and end are both noticeTime.
                CalendarUtil.updateEvent(
                    PlanApplication.instance.applicationContext,
                    it.planId,
                    it.title,
                    DateUtil.toMillis(it.noticeTime),
                    DateUtil.toMillis(it.noticeTime)
                )
            }
        }
    }

    /**
     * This changes noticeTime in place on the caller's objects, and only for plans that are
     * finished or removed. Any other plan passed in keeps its noticeTime.
     */
    private fun cancelNotices(plans: Array<out PlanEntity>) {
        plans.filter {
            it.isFinished || it.isRemoved
        }.apply {
            forEach {
                it.noticeTime = DateUtil.epochDate
            }
        }
    }

    /**
     * updateNotices receives the same objects handed to the DAO, so the calendar follows the
     * states just written. action runs only after both steps have completed.
     */
    fun updatePlans(plans: List<PlanEntity>, action: () -> Unit) {
        planDaoExecute { dao ->
            dao.updatePlans(plans)
            updateNotices(plans.toTypedArray())
            action()
        }
    }

    fun deletePlansThen(
        vararg plan: PlanEntity,
        action: () -> Unit
    ) {
        // The order matters: finished or removed plans first have noticeTime reset. Then every
        // plan in the array is deleted. Finally updateNotices decides, from each plan's flags and
        // reminder, whether its calendar event is deleted or updated.
        planDaoExecute { dao ->
            cancelNotices(plan)
            dao.deletePlansArray(*plan)
            updateNotices(plan)
            action()
        }
    }

    /**
     * PlanApplication.instance is read on the calling thread, while the database is fetched on the
     * executor thread. If block throws, the exception leaves runInTransaction and nothing it wrote
     * is committed.
     */
    private fun planDaoExecute(block: (PlanDao) -> Unit) {
        val app = PlanApplication.instance
        val appExecutors = app.appExecutors
        appExecutors.diskIO().execute {
            val database = app.database
            database.runInTransaction {
                val planDao = database.planDao()
                block(planDao)
            }
        }
    }

    /**
     * This mirrors planDaoExecute, but it hands block the group DAO; the same threading and
     * transaction rules apply.
     */
    private fun groupDaoExecute(block: (GroupDao) -> Unit) {
        val app = PlanApplication.instance
        val appExecutors = app.appExecutors
        appExecutors.diskIO().execute {
            val database = app.database
            database.runInTransaction {
                val groupDao = database.groupDao()
                block(groupDao)
            }
        }
    }

}
