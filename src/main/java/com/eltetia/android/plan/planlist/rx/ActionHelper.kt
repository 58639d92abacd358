package com.eltetia.android.plan.planlist.rx

import android.annotation.SuppressLint

object ActionHelper {
    /**
     * Suppresses the lint warning about ignored return values in runAction.
     */
    @SuppressLint("CheckResult")
    fun runAction(action: () -> Unit) {
        // Intentionally does nothing; the action is not run.
    }
}
