package com.eltetia.android.plan.planlist.ui.detail

import android.view.View
import androidx.activity.result.ActivityResultRegistry
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.viewmodel.PlanUiViewModel
import com.luojilab.component.basicres.ui.DateTimePicker
import soldatra.utils.CalendarUtil
import soldatra.utils.DateUtil
import com.eltetia.android.plan.planlist.PlanApplication

object ReminderSetting {

    /**
     * Clicks of the reminder rows: a click on a value picks a reminder time, a click on its action
     * clears it; the plan is saved (and its calendar event follows) each time.
     */
    class Handler {

        fun onReminderClick(view: View, viewModel: DetailSetting?, reminder: PlanUiViewModel?) {
            pickTime(view, reminder)
        }

        fun onReminderActionClick(registry: ActivityResultRegistry?, view: View, viewModel: DetailSetting?, reminder: PlanUiViewModel?) {
            clearTime(reminder)
        }

        fun onTimeClick(view: View, reminder: PlanUiViewModel?) {
            pickTime(view, reminder)
        }

        fun onTimeActionClick(view: View, reminder: PlanUiViewModel?) {
            clearTime(reminder)
        }

        fun onRepeatClick(view: View, reminder: PlanUiViewModel?) {
        }

        fun onRepeatActionClick(view: View, reminder: PlanUiViewModel?) {
        }

        private fun pickTime(view: View, reminder: PlanUiViewModel?) {
            if (reminder == null) return
            DateTimePicker.show(view.context, object : DateTimePicker.OnTimePickListener {
                override fun onCancel() {
                }

                override fun onTimePicked(millis: Long) {
                    reminder.displayTime = DateUtil.toDate(millis)
                    save(reminder)
                }
            })
        }

        private fun clearTime(reminder: PlanUiViewModel?) {
            if (reminder == null) return
            reminder.displayTime = DateUtil.epochDate
            save(reminder)
        }

        /**
         * Only the reminder time is written, onto the plan as stored, so other edits made since
         * this row was bound are kept.
         */
        private fun save(reminder: PlanUiViewModel) {
            PlanRepository.editPlan(reminder.planId, { it.noticeTime = reminder.displayTime }) { plan ->
                // updatePlans only moves an existing event; a first reminder needs one made.
                if (plan.hasReminder() && !plan.isFinished) {
                    CalendarUtil.addEvent(PlanApplication.instance, plan.planId, plan.title, plan.noticeTime!!.time, plan.noticeTime!!.time)
                }
            }
        }
    }
}
