/*
 * Stores the current group id as a long in its own preferences file. It exposes the id both as a
 * property and as an observable stream.
 */
package com.eltetia.android.plan.group

import android.content.Context
import soldatra.base.BaseApplication
import com.f2prateek.rx.preferences2.RxSharedPreferences

class GroupPrefs private constructor() {
    /**
     * Being a delegated lazy, it yields the preferences object itself, opened on first use.
     */
    private val groupSpLazy by lazy {
        RxSharedPreferences.create(BaseApplication.getInstance().getSharedPreferences("SP_GROUP", Context.MODE_PRIVATE))
    }

    private fun getGroupSp() = groupSpLazy

    var groupId: Long
        get() {
            return getGroupSp().getLong(
                "SP_GROUP_INFO"
            ).get()
        }
        set(value) {
            getGroupSp().getLong("SP_GROUP_INFO")
                .set(value)
        }

    /**
     * Emits as the stored id changes, so subscribers see writes made through groupId.
     */
    fun observer() = getGroupSp().getLong("SP_GROUP_INFO").asObservable()

    companion object {
        // Gives Java callers an instance() accessor alongside getInstance().
        @get:JvmName("instance")
        val instance = GroupPrefs()

        fun getInstance() = instance
    }
}
