/*
 * Room DAO for the task table, scoped to one user and one plan. Reads return that plan's rows,
 * inserts overwrite rows with the same key, and clearFocus resets the selection flag for the whole
 * plan. Each uid defaults to the signed-in user's uid from the UserService router lookup,
 * evaluated whenever a caller omits it.
 */
package com.eltetia.android.plan.planlist.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eltetia.android.plan.planlist.db.entity.TaskEntity
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService

@Dao
interface TaskDao {

    /**
     * Ordered by taskId only, while the LiveData query orders by importance first, so the two can
     * list the same tasks differently.
     */
    @Query("select * from task where uid=:uid and planId=:planId order by taskId")
    fun loadTasks(uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                  planId: Long): List<TaskEntity>

    /**
     * Room emits a new list whenever the task table changes.
     */
    @Query("select * from task where uid=:uid and planId=:planId order by importance,taskId")
    fun loadTasksLiveData(uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                          planId: Long): LiveData<List<TaskEntity>>

    /**
     * REPLACE makes a task with an existing primary key overwrite the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg task: TaskEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tasks: List<TaskEntity>)

    /**
     * Sets isSelected to 0 for every task of the plan in one statement.
     */
    @Query("update task set isSelected =0 where uid=:uid and planId=:planId")
    fun clearFocus(uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                   planId: Long)

    @Delete
    fun delete(vararg task: TaskEntity)

}
