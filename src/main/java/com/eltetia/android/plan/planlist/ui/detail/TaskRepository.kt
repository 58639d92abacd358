/*
 * Queues task database work on the application's disk executor, each job inside one database
 * transaction. Every public method hands a block to executeDao, which wraps it in ExecuteRunnable;
 * that runnable opens the transaction, and DaoRunnable passes the TaskDao to the block. Callbacks
 * therefore run on the disk thread, after the DAO call and still inside the transaction, not on
 * the caller's thread.
 */
package com.eltetia.android.plan.planlist.ui.detail

import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.AppDatabase
import com.eltetia.android.plan.planlist.db.dao.TaskDao
import com.eltetia.android.plan.planlist.db.entity.TaskEntity

/**
 * Runs task database operations on the disk executor.
 */
object TaskRepository {

    val instance: TaskRepository
        get() = this

    fun loadTasks(planId: Long, action: ((List<TaskEntity>) -> Unit)?) {
        executeDao {
            // The query runs even when action is null; its result is then discarded.
            action?.invoke(it.loadTasks(planId = planId))
        }
    }

    fun deleteTask(task: TaskEntity, action: () -> Unit) {
        executeDao {
            it.delete(task)
            // The callback runs only if delete returns without throwing.
            action()
        }
    }

    fun clearFocus(planId: Long, action: () -> Unit) {
        executeDao {
            it.clearFocus(planId = planId)
            action()
        }
    }

    fun updateTask(task: TaskEntity, action: () -> Unit) {
        executeDao {
            it.insert(task)
            action()
        }
    }

    private fun executeDao(action: (TaskDao) -> Unit) {
        val app = PlanApplication.instance
        val executors = app.appExecutors
        executors.diskIO().execute(ExecuteRunnable(app, action))
    }

    private class ExecuteRunnable(
            private val application: PlanApplication,
            private val action: (TaskDao) -> Unit)
        : Runnable {

        override fun run() {
            val db = application.database
            db.runInTransaction(DaoRunnable(db, this))
        }

        private class DaoRunnable(private val database: AppDatabase,
                                  private val outer: ExecuteRunnable)
            : Runnable {

            override fun run() {
                val dao = database.taskDao()
                outer.action(dao)
            }
        }
    }

}
