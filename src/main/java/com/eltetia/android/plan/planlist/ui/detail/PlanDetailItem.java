package com.eltetia.android.plan.planlist.ui.detail;

import com.eltetia.android.plan.planlist.db.entity.PlanCompletion;

/**
 * A task row of the plan detail list; TaskEntity and TaskItem implement it.
 */
public interface PlanDetailItem extends IDetail {

    String getTaskId();

    String getContent();

    void setContent(String content);

    default int getCompleted() {
        return 0;
    }

    default void setCompleted(int completed) {
    }

    default long getPlanId() {
        return 0L;
    }

    default int getProgress() {
        return 0;
    }

    default void setProgress(int progress) {
    }

    default int getStatus() {
        return 0;
    }

    /**
     * A completed task shows as checked.
     */
    default boolean isChecked() {
        return getCompleted() == PlanCompletion.COMPLETED.getCode();
    }
}
