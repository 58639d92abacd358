/*
 * Holds one group row with a default for every field, and orders groups by descending id.
 */
package com.eltetia.android.plan.planlist.db.entity

import androidx.room.PrimaryKey
import java.util.Date

class GroupEntity(
    @PrimaryKey
    var id: Long = 0,
    var serverId: Long = 0,
    var name: String = "",
    var createTime: Date = Date(),
    var status: Int = GroupStatus.NORMAL.code,
    var deleteTime: Date = Date(),
    var updateTime: Date = Date(),
    var uid: Long = 0
) : Comparable<GroupEntity> {

        /**
         * An id of 0 is the default, so it marks a group that has not been given an id.
         */
        val isNew:Boolean
        get() = id == 0L

    override fun compareTo(other: GroupEntity): Int {
        // The operands are reversed, so ids 5 and 9 sort as 9, then 5.
        return other.id.compareTo(id)
    }
}
