package com.eltetia.android.plan.group

import com.eltetia.android.plan.planlist.db.entity.GroupEntity

/**
 * entity ---> uiViewModel
 */
fun GroupEntity.toUIViewModel(position: Int) = GroupUIViewModel(
        id, name, createTime, status, position
)
