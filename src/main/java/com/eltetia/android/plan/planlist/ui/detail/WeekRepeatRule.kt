package com.eltetia.android.plan.planlist.ui.detail

/**
 * The base interval stays 0; getInterval returns weekInterval, default 1.
 */
class WeekRepeatRule(private val weekInterval: Int = 1, private val weeks: List<Int> = emptyList())
    : Interval() {

    override fun getInterval(): Int {
        return weekInterval
    }

    fun getWeeks(): List<Int> {
        return weeks
    }
}
