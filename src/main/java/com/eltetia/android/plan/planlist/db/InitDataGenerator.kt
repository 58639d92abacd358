/*
 * Seeds the group table with one default group, named from a string resource, and inserts it
 * inside a single database transaction.
 */
package com.eltetia.android.plan.planlist.db

import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.entity.GroupEntity

class InitDataGenerator(val database: AppDatabase) {

    fun initGroupTable() {
        database.runInTransaction {
            val groupDao = database.groupDao()
            //将默认的计划单分组插入到Group表中
            groupDao.insertGroups(
                GroupEntity(
                    name = PlanApplication.instance.getString(R.string.title_my_plan_list)
                )
            )
        }
    }
}
