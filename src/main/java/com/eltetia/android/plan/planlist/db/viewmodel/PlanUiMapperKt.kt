package com.eltetia.android.plan.planlist.db.viewmodel

import com.eltetia.android.plan.planlist.db.entity.PlanEntity

/**
 * Fields outside the constructor are copied afterwards. Setting the display time may trigger one
 * change notification.
 */
fun PlanEntity.toUIViewModel() = let {
    PlanUiViewModel(
        it.getId(),
        getPlanId(), getGroupId(), getServerId(),
        getTitle(), getContent(), getImportance(),
        getSort(), getImgList(), getCreateTime(),
        getStatus(), getDeletedTime(), getUpdateTime(),
        getUid(), getProgress()
    ).apply {
        setCompletedFlag(it.getCompleted())
        setDisplayTime(getNoticeTime())
        setSelected(it.getSelected())
    }
}

/**
 * Builds a new entity from the current state, including the selection and completion flags set
 * after construction.
 */
fun PlanUiViewModel.toPlanEntity() = let {
    PlanEntity(
        it.id, getGroupId(), getPlanId(), getServerId(),
        getTitle(), getContent(), getImportance(),
        getDisplayTime(),
        sort, imgList, getCreateTime(), getStatus(),
        getCompleted(), deletedTime, updateTime,
        uid, getProgress(), getSelected()
    )
}
