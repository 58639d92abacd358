package com.eltetia.android.plan.planlist.ui.detail.presenter

import android.view.View
import com.eltetia.android.plan.planlist.db.entity.PlanCompletion
import com.eltetia.android.plan.planlist.db.entity.TaskEntity
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailItem
import com.eltetia.android.plan.planlist.ui.detail.TaskRepository

/**
 * Events of a sub-task row: the text is saved when it loses focus, the check box marks the task
 * done or open, the icon deletes the task.
 */
class PlanDetailItemPresenter {

    fun onFocusChange(view: View, hasFocus: Boolean, item: PlanDetailItem?) {
        if (!hasFocus && item is TaskEntity) {
            TaskRepository.updateTask(item) {}
        }
    }

    fun onClick(view: View, item: PlanDetailItem?) {
        if (item is TaskEntity) {
            TaskRepository.deleteTask(item) {}
        }
    }

    fun onCheckedChanged(view: View, checked: Boolean, item: PlanDetailItem?) {
        if (item is TaskEntity) {
            // A copy is saved, so the row still differs from the stored task and is redrawn.
            TaskRepository.updateTask(TaskEntity(item.getId(), item.getPlanId(), item.getCreateTime(),
                item.getDeleteTime(), item.getUpdateTime(), item.getUid(), item.getTaskId(),
                item.getContent(), if (checked) PlanCompletion.COMPLETED.code else PlanCompletion.WAIT.code,
                item.getStatus(), item.getProgress())) {}
        }
    }
}
