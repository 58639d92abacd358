/*
 * Row kinds for GroupAdapter, whose view types are these ordinals, so reordering the constants
 * changes the type ids.
 */
package com.eltetia.android.plan.group

enum class ItemType {
    NORMAL,
    ADD
}
