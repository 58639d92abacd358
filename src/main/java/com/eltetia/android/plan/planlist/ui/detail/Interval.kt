/*
 * Wraps an integer interval, default zero, that subclasses may override.
 */
package com.eltetia.android.plan.planlist.ui.detail

open class Interval(private val interval: Int = 0) {

    open fun getInterval(): Int {
        return interval
    }

}
