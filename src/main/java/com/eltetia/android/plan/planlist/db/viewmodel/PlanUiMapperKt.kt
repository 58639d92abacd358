/*
 * Converts field by field in both directions between stored PlanEntity rows and bindable
 * PlanUiViewModel objects.
 */
package com.eltetia.android.plan.planlist.db.viewmodel

import com.eltetia.android.plan.planlist.db.entity.PlanEntity

fun PlanEntity.toUIViewModel() = let {
    PlanUiViewModel(
        it.id,
        planId, groupId, serverId,
        title, content, importance,
        sort, imgList, createTime,
        status, deletedTime, updateTime,
        uid, progress
    ).apply {
        // Inside apply, `it` is still the entity, so completed, noticeTime and selected are copied
        // from it; the private completed setter is why setCompletedFlag is called.
        setCompletedFlag(it.completed)
        displayTime = it.noticeTime
        selected = it.selected
    }
}

fun PlanUiViewModel.toPlanEntity() = let {
    PlanEntity(
        it.id, groupId, planId, serverId,
        title, content, importance,
        displayTime,
        sort, imgList, createTime, status,
        completed, deletedTime, updateTime,
        uid, progress, selected
    )
}
