package com.eltetia.android.plan.planlist.ui.detail

/**
 * Each constant holds one Repeat object for the whole process. repeatStr reads that object on
 * every access, so it reflects the object's current state.
 */
enum class PlanRepeat(val type: Int, val repeat: Repeat) {
    NONE(0, Repeat()) {
        override val repeatStr: String
            get() = "重复"

    },
    DAY(1, Repeat(1)) {
        override val repeatStr: String
            get() = "每${DAY.repeat.interval}天"

    },
    WEEK(2, WeekRepeat()) {
        override val repeatStr: String
            get() = "每${WEEK.repeat.interval}周 ${(WEEK.repeat as WeekRepeat).weeks}"
    },
    MONTH(3, Repeat(1)) {
        override val repeatStr: String
            get() = "每${MONTH.repeat.interval}月"
    };

    abstract val repeatStr: String
}
