package com.eltetia.android.plan.group

import com.eltetia.android.plan.planlist.db.entity.GroupEntity

/**
 * entity ---> uiViewModel
 */
fun GroupEntity.toUIViewModel(count: Int) = GroupUIViewModel(
        id, name, createTime, status, count
)
