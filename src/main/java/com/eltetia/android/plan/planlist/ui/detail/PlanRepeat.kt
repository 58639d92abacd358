package com.eltetia.android.plan.planlist.ui.detail

/**
 * Each constant holds one Interval object for the whole process. repeatStr reads that object on
 * every access, so it reflects the object's current state.
 */
enum class PlanRepeat(val type: Int, val repeat: Interval) {
    NONE(0, Interval()) {
        override val repeatStr: String
            get() = "重复"

    },
    DAY(1, Interval(1)) {
        override val repeatStr: String
            get() = "每${DAY.repeat.getInterval()}天"

    },
    WEEK(2, WeekRepeatRule()) {
        override val repeatStr: String
            get() = "每${WEEK.repeat.getInterval()}周 ${(WEEK.repeat as WeekRepeatRule).getWeeks()}"
    },
    MONTH(3, Interval(1)) {
        override val repeatStr: String
            get() = "每${MONTH.repeat.getInterval()}月"
    };

    abstract val repeatStr: String
}
