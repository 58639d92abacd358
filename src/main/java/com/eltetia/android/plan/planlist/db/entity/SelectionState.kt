/*
 * Integer codes for a plan's selection flag: 1 selected, 0 normal.
 */
package com.eltetia.android.plan.planlist.db.entity

enum class SelectionState(val value: Int) {
    SELECTED(1),
    NORMAL(0)
}
