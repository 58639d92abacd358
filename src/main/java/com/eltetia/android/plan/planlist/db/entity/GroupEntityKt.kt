/*
 * Builds GroupEntity objects in two ways. New groups get a generated id, the current time and the
 * signed-in user's uid. Copies are read back from ContentValues keyed by column name. Fields not
 * set here keep the GroupEntity defaults.
 */
package com.eltetia.android.plan.planlist.db.entity

import android.content.ContentValues
import soldatra.utils.SnowflakeIdWorker
import soldatra.utils.DateUtil
import com.eltetia.android.plan.planlist.db.converter.DateConverter
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService

fun createGroupEntity(
    name: String
): GroupEntity {
    // The id is generated here rather than assigned by the database.
    val id = SnowflakeIdWorker.getInstance().nextId()
    val createTime = DateUtil.toDate(DateUtil.currentMillis())
    val uid = Router.getInstance().getService(UserService::class.java).uid
    return GroupEntity(
        id = id,
        name = name,
        createTime = createTime,
        uid = uid
    )
}

/**
 * A key missing from the values reads as null, and the non-null constructor parameters then throw.
 */
fun ContentValues.toGroupEntity(): GroupEntity {

    val id = getAsLong("id")
    val serverId = getAsLong("serverId")
    val name = getAsString("name")
    // Date columns come back as longs and go through DateConverter.toDate.
    val createTime = DateConverter.toDate(getAsLong("createTime"))
    val status = getAsInteger("status")
    val deleteTime = DateConverter.toDate(getAsLong("deleteTime"))
    val updateTime = DateConverter.toDate(getAsLong("updateTime"))
    val uid = getAsLong("uid")
    // Arguments are positional, so they must follow the GroupEntity constructor order.
    return GroupEntity(
        id,
        serverId,
        name,
        createTime,
        status,
        deleteTime,
        updateTime,
        uid
    )
}
