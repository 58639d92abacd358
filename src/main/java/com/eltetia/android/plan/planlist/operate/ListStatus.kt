/*
 * Enum of list states; it declares only NORMAL.
 */
package com.eltetia.android.plan.planlist.operate

enum class ListStatus {
    NORMAL,
}
