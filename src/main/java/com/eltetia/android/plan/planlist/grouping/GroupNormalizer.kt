/*
 * Holds a reassignable function that sets a non-null group's status to the normal code and saves
 * it; null input is ignored.
 */
package com.eltetia.android.plan.planlist.grouping

import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.GroupEntity
import com.eltetia.android.plan.planlist.db.entity.GroupStatus

/**
 * 把组合改为一般状态的组合
 */
var GroupNormalizer: (GroupEntity?) -> Unit = { it: GroupEntity? ->
    //标记为一般状态
    it?.let {
        it.status = GroupStatus.NORMAL.code
        PlanRepository.updateGroup(it) {}
    }

}
