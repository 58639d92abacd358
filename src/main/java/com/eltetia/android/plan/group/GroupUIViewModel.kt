/*
 * Holds one group's display values for the plan list: id, name, creation time, status code and
 * item count. Equality and hashing both cover all five values, and groupId 0 marks the ungrouped
 * list.
 */
package com.eltetia.android.plan.group

import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.entity.GroupStatus
import com.eltetia.android.plan.planlist.style.BasePlanItem
import java.util.Date

/**
 * The default name reads a string through PlanApplication.instance, so building one with that
 * default needs onCreate to have set the instance first.
 */
class GroupUIViewModel (
        val groupId: Long = 0,
        val name: String = PlanApplication.instance.getString(R.string.title_my_plan_list),
        private val createTime: Date = Date(), private val status: Int = GroupStatus.NORMAL.code,
        val count: Int = 0): BasePlanItem(), GroupItem {

    /**
     * 未分组清单
     */
    val isUngrouped = groupId == 0L

    /**
     * Compares all five constructor values, so the same group with another count or status is
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GroupUIViewModel

        if (groupId != other.groupId) return false
        if (name != other.name) return false
        if (createTime != other.createTime) return false
        if (status != other.status) return false
        if (count != other.count) return false

        return true
    }

    /**
     * Mixes the same five fields that equals compares, so equal objects hash alike; status and
     * count are added as raw ints.
     */
    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + status
        result = 31 * result + count
        return result
    }


}
