/*
 * Keeps the chosen plan sort order as an enum name string in a private preferences file. Reads,
 * writes and the observable all use the same key and the same CREATE_TIME default. One shared
 * instance is exposed through the companion, and the preferences are opened lazily on first use.
 */
package com.eltetia.android.plan.planlist.ui.activity

import android.content.Context
import soldatra.base.BaseApplication
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * Stores the selected plan sort order in shared preferences.
 */
class SortSPMgr {
    private val sortSP: RxSharedPreferences by lazy(SortPreferencesFactory)

    fun currentSort(): PlanSortEnum {
        val ret = sortSP.getString(KeySortListByName.NAME, PlanSortEnum.CREATE_TIME.name)
        // valueOf throws if the stored string matches no PlanSortEnum name.
        return PlanSortEnum.valueOf(ret.get())
    }

    fun setSort(sort: PlanSortEnum) {
        sortSP.getString(KeySortListByName.NAME, PlanSortEnum.CREATE_TIME.name).set(sort.name)
    }

    /**
     * Emits the stored names as strings, not enums.
     */
    fun observer() = sortSP.getString(KeySortListByName.NAME, PlanSortEnum.CREATE_TIME.name).asObservable()

    companion object {
        private val INSTANCE = SortSPMgr()

        val instance: SortSPMgr
            get() = INSTANCE
    }


    object SortPreferencesFactory : () -> RxSharedPreferences {
        override fun invoke(): RxSharedPreferences {
            val preference = RxSharedPreferences.create(BaseApplication.getInstance().getSharedPreferences(SortSPMgr.KeySortListByName.NAME_SP, Context.MODE_PRIVATE))

            return preference
        }
    }


    object KeySortListByName {
        const val NAME_SP = "SP_SORT"
        const val NAME = "SP_SORT_INFO"
    }
}
