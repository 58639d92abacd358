package com.eltetia.android.plan.planlist.ui.detail

/**
 * The base interval stays 0; getInterval returns interval2, default 1.
 */
class WeekRepeatRule(private val interval2: Int = 1, private val weeks: List<Int> = emptyList())
    : Interval() {

    override fun getInterval(): Int {
        return interval2
    }

    fun getWeeks(): List<Int> {
        return weeks
    }
}
