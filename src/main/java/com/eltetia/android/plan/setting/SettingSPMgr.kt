/*
 * Keeps the show-completed-plans flag in the SP_SETTING preferences file and is reached through
 * one shared instance. The file opens lazily on first use through BaseApplication.instance, so
 * that must already be set. Callers read the flag once or as a stream.
 */
package com.eltetia.android.plan.setting

import android.content.Context
import soldatra.base.BaseApplication
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable

class SettingSPMgr{

    companion object {

        private const val SP_SETTING_SHOW_COMPLETE_PLAN = "SP_SETTING_SHOW_COMPLETE_PLAN"

        private object SharedPrefsFactory : () -> RxSharedPreferences {
            override fun invoke(): RxSharedPreferences =
                    RxSharedPreferences.create(BaseApplication.instance.getSharedPreferences("SP_SETTING", Context.MODE_PRIVATE))
        }

        private val instance = SettingSPMgr()

        fun getInstance() = instance
    }

    private val spMgr: RxSharedPreferences by lazy(SharedPrefsFactory)

    fun observer(): Observable<Boolean> {
        // Emits the current value on subscribe and again after each change, including changes made
        // through setShowCompletePlan.
        return spMgr.getBoolean(SP_SETTING_SHOW_COMPLETE_PLAN, true).asObservable()
    }

    /**
     * An unset value reads as true, here and in observer().
     */
    fun showCompletePlan(): Boolean = spMgr.getBoolean(SP_SETTING_SHOW_COMPLETE_PLAN, true).get()

    fun setShowCompletePlan(value: Boolean){
        // No default is given here, which does not matter for set, since readers still apply their
        // own default of true.
        spMgr.getBoolean(SP_SETTING_SHOW_COMPLETE_PLAN).set(value)
    }
}
