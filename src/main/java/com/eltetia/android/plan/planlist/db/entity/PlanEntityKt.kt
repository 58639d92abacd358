/*
 * Rebuilds a PlanEntity from ContentValues. Each column is read under its property name, and date
 * columns are converted from longs with DateConverter. All values are then passed positionally to
 * the constructor.
 */
package com.eltetia.android.plan.planlist.db.entity

import android.content.ContentValues
import com.eltetia.android.plan.planlist.db.converter.DateConverter

fun ContentValues.toPlanEntity(): PlanEntity {

    val id = getAsLong("id")
    val groupId = getAsLong("groupId")
    val planId = getAsLong("planId")
    // serverId, title, content and imgList are nullable in PlanEntity, so a missing key there
    // stays null. The numeric keys throw instead.
    val serverId = getAsString("serverId")
    val title = getAsString("title")
    val content = getAsString("content")
    val importance = getAsInteger("importance")
    // noticeTime and createTime accept a null from DateConverter; deletedTime and updateTime do
    // not.
    val noticeTime = DateConverter.toDate(getAsLong("noticeTime"))
    val sort = getAsInteger("sort")
    val imgList = getAsString("imgList")
    val createTime = DateConverter.toDate(getAsLong("createTime"))
    val status = getAsInteger("status")
    val completed = getAsInteger("completed")
    val deletedTime = DateConverter.toDate(getAsLong("deletedTime"))
    val updateTime = DateConverter.toDate(getAsLong("updateTime"))
    val uid = getAsLong("uid")
    val progress = getAsInteger("progress")
    val selected = getAsInteger("selected")

    // The order must match the PlanEntity constructor exactly. Swapping two Int or Long arguments
    // would still compile but fill the wrong fields.
    return PlanEntity(
        id,
        groupId,
        planId,
        serverId,
        title,
        content,
        importance,
        noticeTime,
        sort,
        imgList,
        createTime,
        status,
        completed,
        deletedTime,
        updateTime,
        uid,
        progress,
        selected
    )
}
