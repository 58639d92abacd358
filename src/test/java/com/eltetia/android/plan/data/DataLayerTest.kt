package com.eltetia.android.plan.data

import com.eltetia.android.plan.R
import com.eltetia.android.plan.group.GroupUIViewModel
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.converter.DateConverter
import com.eltetia.android.plan.planlist.db.entity.GroupEntity
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.entity.TaskEntity
import com.eltetia.android.plan.planlist.ui.activity.MarkPlansRecycled
import com.eltetia.android.plan.planlist.ui.activity.PlanSortEnum
import com.eltetia.android.plan.planlist.ui.activity.SortSPMgr
import com.eltetia.android.plan.planlist.ui.detail.TaskRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The rules the screens rest on, through PlanRepository, TaskRepository and DataRepository. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = PlanApplication.instance

    /** Calls a repository method that answers on the disk thread and waits for the answer. */
    private fun <T> ask(call: ((T) -> Unit) -> Unit): T {
        val answer = CompletableFuture<T>()
        call { answer.complete(it) }
        return answer.get(10, TimeUnit.SECONDS)
    }

    private fun plan(id: Long, title: String, importance: Int, progress: Int, created: Long) =
        PlanEntity(planId = id, title = title, importance = importance, progress = progress, createTime = Date(created))

    @Test
    fun defaultGroupDatesSortMoveCountRecycleDeleteAndTasks() {
        Disk.run { app.database.openHelper.writableDatabase } // first open: creates and seeds on the disk thread
        Disk.settle()
        assertEquals(true, app.database.databaseCreated.value)
        val groups = ask<List<GroupEntity>> { PlanRepository.loadGroups(it) }
        assertEquals(listOf(0L), groups.map { it.id })
        assertEquals(app.getString(R.string.title_my_plan_list), groups[0].name)

        assertNull(DateConverter.toDate(null))
        assertNull(DateConverter.toTimestamp(null))
        assertEquals(Date(1234L), DateConverter.toDate(DateConverter.toTimestamp(Date(1234L))))

        val old = plan(1, "old", importance = 3, progress = 90, created = 1_000)
        val mid = plan(2, "mid", importance = 1, progress = 10, created = 2_000)
        val new = plan(3, "new", importance = 2, progress = 50, created = 3_000)
        ask<Unit> { done -> PlanRepository.insertPlanList(listOf(old, mid, new)) { done(Unit) } }

        val order = mapOf(PlanSortEnum.CREATE_TIME to listOf("new", "mid", "old"),
            PlanSortEnum.IMPORTANCE to listOf("mid", "new", "old"),
            PlanSortEnum.PROGRESS to listOf("old", "new", "mid"))
        for ((sort, titles) in order) {
            SortSPMgr.instance.setSort(sort)
            assertEquals(sort.name, titles, ask<List<PlanEntity>> { PlanRepository.loadPlanBySort(it) }.map { it.title })
        }

        // Move the selected plan to a new group; counts per group follow (a completed plan is not counted).
        ask<Unit> { done -> PlanRepository.insertGroup(GroupEntity(id = 7, name = "work")) { done(Unit) } }
        mid.selected = 1
        ask<Unit> { done -> PlanRepository.updatePlans(listOf(mid)) { done(Unit) } }
        ask<Unit> { done -> PlanRepository.moveSelectedToGroup(7, 0) { done(Unit) } }
        old.completed = 1
        PlanRepository.savePlans(old)
        val counts = ask<List<GroupUIViewModel>> { PlanRepository.queryUIGroups(it) }.associate { it.groupId to it.count }
        assertEquals(mapOf(0L to 1, 7L to 1), counts)
        val moved = ask<List<PlanEntity>> { PlanRepository.loadGroupPlans(7, it) }
        assertEquals(listOf("mid" to 0), moved.map { it.title to it.selected })

        // Recycle: out of the list, into the recycle bin (DataRepository.recycledPlans).
        val recycled = app.repository.recycledPlans
        recycled.observeForever { }
        MarkPlansRecycled(listOf(new))
        for (i in 0 until 50) { // Room recomputes its LiveData on its own thread, then posts to the main thread
            Disk.settle()
            if (recycled.value?.isNotEmpty() == true) break
            Thread.sleep(50)
        }
        assertEquals(listOf("new"), recycled.value!!.map { it.title })
        SortSPMgr.instance.setSort(PlanSortEnum.CREATE_TIME)
        assertEquals(listOf("old"), ask<List<PlanEntity>> { PlanRepository.loadPlanBySort(it) }.map { it.title })
        ask<Unit> { done -> PlanRepository.deletePlansThen(new) { done(Unit) } }
        assertTrue(Disk.run { app.database.planDao().getRecycledPlans() }.isEmpty())

        // A task added to a plan is stored and read back; deleted, it is gone.
        val task = TaskEntity(planId = 2, content = "draft")
        ask<Unit> { done -> TaskRepository.updateTask(task) { done(Unit) } }
        assertEquals(listOf("draft"), ask<List<TaskEntity>> { TaskRepository.loadTasks(2, it) }.map { it.getContent() })
        ask<Unit> { done -> TaskRepository.deleteTask(task) { done(Unit) } }
        assertTrue(ask<List<TaskEntity>> { TaskRepository.loadTasks(2, it) }.isEmpty())
    }

    /** A live query that a screen observed and then dropped is let go, not kept by Room's tracker. */
    @Test
    fun droppedLiveQueriesAreLetGo() {
        val dao = app.database.planDao()
        Disk.run { dao.insertPlans(listOf(plan(1, "one", importance = 1, progress = 0, created = 1_000))) }
        val dropped = listOf({ dao.getLiveActivePlans() }, { dao.getLivePlan(1) }, { dao.getLiveRecycledPlans() },
            { app.database.groupDao().loadGroupsLiveData() }, { app.database.taskDao().loadTasksLiveData(planId = 1) })
            .map { observeAndDrop(it()) }
        for (i in 0 until 20) {
            System.gc()
            Thread.sleep(50)
        }
        assertEquals(listOf(true, true, true, true, true), dropped.map { it.get() == null })
    }

    /** Observes until the first compute, which registers the table observer on Room's thread, then stops. */
    private fun observeAndDrop(live: LiveData<*>): WeakReference<LiveData<*>> {
        val observer = Observer<Any?> { }
        live.observeForever(observer)
        for (i in 0 until 50) {
            Disk.settle()
            if (live.value != null) break
        }
        live.removeObserver(observer)
        return WeakReference(live)
    }
}
