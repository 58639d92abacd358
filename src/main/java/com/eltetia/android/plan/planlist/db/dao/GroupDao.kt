package com.eltetia.android.plan.planlist.db.dao

import androidx.lifecycle.LiveData
import com.eltetia.android.plan.group.GroupPrefs
import com.eltetia.android.plan.planlist.db.entity.GroupEntity
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService

/**
 * Group queries of the `grouplist` table, implemented by GroupDaoImpl. uid defaults to the current
 * user and groupId to the group stored in GroupPrefs.
 */
interface GroupDao {

    fun insert(group: GroupEntity)

    fun insert(groups: List<GroupEntity>)

    fun insertGroups(vararg groups: GroupEntity)

    fun update(group: GroupEntity)

    fun queryGroups(uid: Long = Router.getInstance().getService(UserService::class.java).uid): List<GroupEntity>

    fun queryGroup(groupId: Long = GroupPrefs.instance.groupId): GroupEntity

    fun loadGroupsLiveData(uid: Long = Router.getInstance().getService(UserService::class.java).uid): LiveData<List<GroupEntity>>

    fun loadGroupLiveData(groupId: Long = GroupPrefs.instance.groupId): LiveData<GroupEntity>
}
