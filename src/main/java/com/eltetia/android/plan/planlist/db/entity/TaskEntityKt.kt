/*
 * Builds a TaskEntity either from stored column values or from a plan id and a progress value.
 */
package com.eltetia.android.plan.planlist.db.entity

import android.content.ContentValues
import com.eltetia.android.plan.planlist.db.converter.DateConverter

/**
 * progress is not read here, so it keeps the constructor default 0.
 */
fun ContentValues.toTaskEntity() = TaskEntity(
    getAsLong("id"), getAsLong("planId"), DateConverter.toDate(getAsLong("createTime")),
    DateConverter.toDate(getAsLong("deleteTime")), DateConverter.toDate(getAsLong("updateTime")),
    getAsLong("uid"), getAsString("taskId"), getAsString("content"),
    getAsInteger("completed"), getAsInteger("status")
)

/**
 * The other fields take their defaults, so each call yields a fresh task id and the current uid.
 */
fun createTaskEntity(planId: Long, progressValue: Int) = TaskEntity(planId = planId, progress = progressValue)
