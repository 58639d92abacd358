/*
 * Maps a group entity to its name, for any place that expects a (GroupEntity) -> String.
 */
package com.eltetia.android.plan.group

import com.eltetia.android.plan.planlist.db.entity.GroupEntity

internal object ItemTitleSelector : Function1<GroupEntity, String> {
    override fun invoke(item: GroupEntity) = item.name
}
