/*
 * Codes stored in a group's status field: 0 for normal, -1 for deleted.
 */
package com.eltetia.android.plan.planlist.db.entity

enum class GroupStatus(val code: Int) {
    NORMAL(0),//正常
    DELETE(-1),//被删除
}
