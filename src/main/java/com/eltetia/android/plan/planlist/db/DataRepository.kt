/*
 * Keeps one shared set of observable lists (active plans, recycled plans, UI groups and the
 * current group) that screens can watch. Room live queries, the group, sort and setting preference
 * streams, and the login state each act only as triggers: the value they emit is dropped, and
 * PlanRepository runs a fresh load whose callback posts the result. Every trigger is ignored until
 * databaseCreated has a value, so nothing loads before the database exists.
 */
package com.eltetia.android.plan.planlist.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.eltetia.android.plan.group.GroupPrefs
import com.eltetia.android.plan.group.GroupUIViewModel
import com.eltetia.android.plan.planlist.db.entity.PlanCompletion
import com.eltetia.android.plan.planlist.db.entity.GroupEntity
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.entity.TaskEntity
import com.eltetia.android.plan.planlist.ui.activity.SortSPMgr
import com.eltetia.android.plan.setting.SettingSPMgr
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService
import io.reactivex.Observable

//获取singleton的AppDatabase实例，完成对有关实体的跟进，包括参数给定的PlanEntity
class DataRepository private constructor(private val database: AppDatabase) {

    /**
     * Fed only by reloadPlans, so it holds the filtered and sorted list, never the raw query
     * result.
     */
    val plans = MediatorLiveData<List<PlanEntity>>()
    val recycledPlans = MediatorLiveData<List<PlanEntity>>()
    val groups = MediatorLiveData<List<GroupUIViewModel>>()
    val group = MediatorLiveData<GroupEntity>()

    private fun observePlans() {
        plans.addSource(database.planDao().getLiveActivePlans()) {
            // A non-null databaseCreated marks the database as ready; emissions before that are
            // skipped without a reload.
            if (database.databaseCreated.value != null) {
                reloadPlans()
                reloadGroups()
            }
        }
    }

    /**
     * The current group's plans in the stored sort order, without the completed ones when the
     * setting hides them.
     */
    private fun reloadPlans() {
        PlanRepository.loadPlanBySort { p ->
            val show = SettingSPMgr.getInstance().showCompletePlan()
            // With show false, a plan whose completed equals PlanCompletion.COMPLETED.code is left
            // out.
            plans.postValue(if (show) p else p.filter { it.completed != PlanCompletion.COMPLETED.code })
        }
    }

    /**
     * The list also reloads when the current group, the sort order or the show-completed switch
     * changes.
     */
    private fun observePlanSettings() {
        // One emission from any of the three streams leads to one reloadPlans call.
        Observable.merge(GroupPrefs.instance.observer(), SortSPMgr.instance.observer(), SettingSPMgr.getInstance().observer())
            .subscribe { if (database.databaseCreated.value != null) reloadPlans() }
    }

    /**
     * The live query is bound to the uid of its start, so its emissions only trigger a reload for
     * the current user.
     */
    private fun observeRecycledPlans() {
        recycledPlans.addSource(database.planDao().getLiveRecycledPlans()) {
            if (database.databaseCreated.value != null) {
                reloadRecycledPlans()
            }
        }
    }

    private fun reloadRecycledPlans() {
        // postValue lets the callback run on any thread; the value reaches observers on the main
        // thread.
        PlanRepository.loadRecycledPlans { recycledPlans.postValue(it) }
    }

    /**
     * After a log in or a log out, the plans, the groups and the recycle bin show the current
     * user's data.
     */
    private fun observeLoginState() {
        Router.getInstance().getService(UserService::class.java).userScope.loginState().subscribe {
            if (database.databaseCreated.value != null) {
                reloadPlans()
                reloadGroups()
                reloadRecycledPlans()
            }
        }
    }

    private fun observeGroups() {
        groups.addSource(database.groupDao().loadGroupsLiveData()) {
            if (database.databaseCreated.value != null) {
                reloadGroups()
            }
        }
    }

    private fun reloadGroups() {
        PlanRepository.queryUIGroups { groups.postValue(it) }
    }

    /**
     * The emitted entity is ignored; loadGroup supplies the value that is posted.
     */
    private fun observeGroup() {
        group.addSource(database.groupDao().loadGroupLiveData()) {
            if (database.databaseCreated.value != null) {
                PlanRepository.loadGroup {
                    group.postValue(it)
                }
            }
        }
    }


    /**
     * All sources are attached at construction; a MediatorLiveData only listens to its sources
     * while it has an active observer.
     */
    init {
        observePlans()
        observePlanSettings()
        observeGroup()
        observeRecycledPlans()
        observeGroups()
        observeLoginState()
    }

    /**
     * 查询到对应id的计划单LiveData
     */
    fun loadPlan(id: Long): LiveData<PlanEntity> {
        return database.planDao().getLivePlan(id)
    }

    /**
     * 查询到对应的任务LiveData集合
     */
    fun loadTasks(planId: Long): LiveData<List<TaskEntity>> {
        return database.taskDao().loadTasksLiveData(planId = planId)
    }

    companion object {

        private var sInstance: DataRepository? = null

        /**
         * The database argument is used only on the first call; later calls return the existing
         * instance whatever database is passed.
         */
        fun getInstance(database: AppDatabase): DataRepository {
            if (sInstance == null) {
                synchronized(DataRepository::class.java) {
                    if (sInstance == null) {
                        sInstance = DataRepository(database)
                    }
                }
            }
            return sInstance!!
        }
    }


}
