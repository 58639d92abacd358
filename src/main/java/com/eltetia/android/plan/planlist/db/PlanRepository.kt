package com.eltetia.android.plan.planlist.db

import soldatra.utils.CalendarUtil
import soldatra.utils.DateUtil
import com.eltetia.android.plan.group.GroupPrefs
import com.eltetia.android.plan.group.GroupUIViewModel
import com.eltetia.android.plan.group.toGroupUIViewModel
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.dao.GroupDao
import com.eltetia.android.plan.planlist.db.dao.PlanDao
import com.eltetia.android.plan.planlist.db.entity.GroupEntity
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.ui.activity.PlanListEntry
import com.eltetia.android.plan.planlist.ui.activity.SortSPMgr

object PlanRepository {

    fun insertPlanList(plans: List<PlanEntity>, action: () -> Unit) {
        planDaoExecute { dao ->
            dao.insert(plans)
            action()
        }
    }


    fun insertGroup(group: GroupEntity, action: (() -> Unit)?) {
        groupDaoExecute { dao ->
            dao.insert(group)
            action?.invoke()
        }
    }

    /**
     * With a null callback the query still runs and its result is dropped.
     */
    fun loadAllPlans(callback: ((List<PlanEntity>) -> Unit)?) {
        planDaoExecute { dao ->
            callback?.invoke(dao.queryAllPlans())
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


    fun queryUIGroups(callback: ((List<GroupUIViewModel>) -> Unit)?) {
        with(PlanApplication.instance) {
            appExecutors2.diskIO.execute {
                // Groups and per-group counts are read in one transaction, so each count matches
                // the listed groups.
                database2.runInTransaction {
                    val groupDao = database2.planDao()
                    val planDao = database2.taskDao()
                    val groups = groupDao.queryGroups()
                    // toList() consumes the sequence before the callback, so one countByGroup
                    // query runs per group.
                    callback?.invoke(groups.asSequence().map {
                        val count = planDao.countByGroup(groupId = it.id)
                        it.toGroupUIViewModel(count)
                    }.toList())
                }
            }
        }
    }

    fun loadGroupPlans(groupId: Long, callback: ((List<PlanEntity>) -> Unit)?) {
        planDaoExecute { dao ->
            callback?.invoke(dao.queryPlansBySort(groupId = groupId))
        }
    }

    fun resetNoticeTime(newGroupId: Long, groupId: Long, action: () -> Unit) {
        planDaoExecute { dao ->
            dao.resetNoticeTime(newGroupId, groupId = groupId)
            action()
        }
    }

    fun loadPlanBySort(callback: ((List<PlanEntity>) -> Unit)?) {
        planDaoExecute { dao ->
            val sort = SortSPMgr.instance.currentSort
            val queryPlansBySort = when (sort) {
                PlanListEntry.PROGRESS -> dao.queryPlansByProgress()
                PlanListEntry.IMPORTANCE -> dao.queryPlansByImportance()
                else -> dao.queryPlansBySort()
            }
            callback?.invoke(queryPlansBySort)
        }
    }

    fun loadGroup(
        gid: Long = GroupPrefs.instance.groupId,
        callback: ((GroupEntity) -> Unit)?
    ) {
        groupDaoExecute { dao ->
            callback?.invoke(dao.queryGroup(groupId = gid))
        }
    }

    fun loadSelectedPlansSync(callback: ((List<PlanEntity>) -> Unit)?) {
        planDaoExecute { dao ->
            callback?.invoke(dao.querySelectedPlans())
        }
    }

    fun delete(vararg plan: PlanEntity) {
        deletePlansThen(*plan) {

        }
    }

    fun deletePlans(vararg plan: PlanEntity) {
        insertPlansArray(*plan) {

        }
    }

    fun insertPlansArray(vararg plan: PlanEntity, action: () -> Unit) {
        planDaoExecute { dao ->
            dao.insert(*plan)
            action()
        }
    }

    fun loadPlan(planId: Long, callback: ((PlanEntity) -> Unit)?) {
        planDaoExecute { dao ->
            callback?.invoke(dao.queryPlan(planId))
        }
    }

    fun insertTaskList(plans: MutableList<PlanEntity>, action: () -> Unit) {
        planDaoExecute { dao ->
            dao.upsert(plans)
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
            // A plan that is available, finished or not recycled loses its calendar event.
            if (it.isAvailable || it.isFinished || !it.isRecycled) {
                CalendarUtil.deleteEvent(
                    PlanApplication.instance.applicationContext,
                    it.planId
                )
            } else if (it.isRecycled) {
                // This branch is reached only for recycled plans that are neither available nor
                // finished. Start and end are both noticeTime.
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

    private fun cancelNotices(plans: Array<out PlanEntity>) {
        // filter copies the list but not the entities, so the passed plans themselves get the
        // epoch notice time.
        plans.filter {
            it.isFinished || it.isAvailable
        }.apply {
            forEach {
                it.noticeTime = DateUtil.epochDate
            }
        }
    }

    fun updatePlans(plans: MutableList<PlanEntity>, action: () -> Unit) {
        planDaoExecute { dao ->
            dao.update(plans)
            updateNotices(plans.toTypedArray())
            action()
        }
    }

    fun deletePlansThen(
        vararg plan: PlanEntity,
        action: () -> Unit
    ) {
        planDaoExecute { dao ->
            cancelNotices(plan)
            dao.delete(*plan)
            updateNotices(plan)
            action()
        }
    }

    /**
     * Every plan operation runs on the diskIO executor inside one transaction. The block,
     * including the caller's action or callback, runs on that thread before the transaction ends,
     * so UI work in it has to be posted elsewhere.
     */
    private fun planDaoExecute(block: (PlanDao) -> Unit) {
        val taskApp = PlanApplication.instance
        val appExecutors2 = taskApp.appExecutors2
        appExecutors2.diskIO.execute {
            val database2 = taskApp.database2
            database2.runInTransaction {
                // Here taskDao() is the call that yields the PlanDao.
                val planDao = database2.taskDao()
                block(planDao)
            }
        }
    }

    private fun groupDaoExecute(block: (GroupDao) -> Unit) {
        val taskApp = PlanApplication.instance
        val appExecutors2 = taskApp.appExecutors2
        appExecutors2.diskIO.execute {
            val database2 = taskApp.database2
            database2.runInTransaction {
                // In this database planDao() yields the GroupDao.
                val planDao = database2.planDao()
                block(planDao)
            }
        }
    }

}
