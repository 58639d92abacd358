/*
 * Marks the trailing "add group" row in the group list, separate from real groups.
 */
package com.eltetia.android.plan.group

import com.eltetia.android.plan.planlist.style.BasePlanItem

class AddGroupItem : BasePlanItem(), GroupItem
