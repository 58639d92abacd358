/*
 * Declares the plan reads and writes over the `planlist` table. Several queries take a user and a
 * group. When a caller leaves them out, each default is evaluated at call time: uid comes from the
 * UserService that Router returns and groupId from GroupPrefs. The same call therefore follows
 * whichever user and group are current.
 */
package com.eltetia.android.plan.planlist.db.dao

import androidx.lifecycle.LiveData
import com.eltetia.android.plan.group.GroupPrefs
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService

/**
 * Plan queries of the `planlist` table, implemented by PlanListDaoImpl. uid defaults to the
 * current user and groupId to the group stored in GroupPrefs.
 */
interface PlanDao {

    fun insertPlans(plans: List<PlanEntity>)

    fun updatePlans(plans: List<PlanEntity>)

    fun updatePlansArray(vararg plans: PlanEntity)

    fun deletePlans(plans: List<PlanEntity>)

    fun deletePlansArray(vararg plans: PlanEntity)

    /**
     * The defaults are read again on each call, so after a group is tapped this returns that
     * group's plans.
     */
    fun getActivePlans(uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                       groupId: Long = GroupPrefs.instance.groupId): List<PlanEntity>

    fun getActivePlansByImportance(uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                                   groupId: Long = GroupPrefs.instance.groupId): List<PlanEntity>

    fun getActivePlansByProgress(uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                                 groupId: Long = GroupPrefs.instance.groupId): List<PlanEntity>

    fun countIncompletePlans(uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                             groupId: Long = GroupPrefs.instance.groupId): Int

    /**
     * The target group has no default and comes first, while the source group defaults to the
     * current one, so moveSelectedToGroup(5) uses the current group as oldGroupId and 5 as the
     * target.
     */
    fun moveSelectedToGroup(groupId: Long,
                            uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                            oldGroupId: Long = GroupPrefs.instance.groupId)

    fun getSelectedPlans(uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                         groupId: Long = GroupPrefs.instance.groupId): List<PlanEntity>

    fun getLiveActivePlans(uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                           groupId: Long = GroupPrefs.instance.groupId): LiveData<List<PlanEntity>>

    /**
     * Lookups by plan id take no user or group defaults.
     */
    fun getLivePlan(planId: Long): LiveData<PlanEntity>

    /**
     * Recycled plans are filtered by user only; there is no group parameter.
     */
    fun getLiveRecycledPlans(uid: Long = Router.getInstance().getService(UserService::class.java).uid): LiveData<List<PlanEntity>>

    fun getRecycledPlans(uid: Long = Router.getInstance().getService(UserService::class.java).uid): List<PlanEntity>

    fun getPlanById(planId: Long): PlanEntity

    /**
     * groupIds follows a defaulted uid, so a Kotlin caller that keeps the current user must name
     * it: getPlansByGroupIds(groupIds = ids).
     */
    fun getPlansByGroupIds(uid: Long = Router.getInstance().getService(UserService::class.java).uid,
                           groupIds: List<Long>): List<PlanEntity>
}
