/*
 * Feeds the plan detail screen's RecyclerView. One delegate is registered per TaskType, keyed by
 * its ordinal, and submitted IDetail lists are diffed off the main thread through DIFF_CALLBACK.
 * Each delegate's isForViewType decides which rows it draws. The add-task row builds a task entity
 * from the adapter's current planId. Remark rows get the activity and registry for OCR, file rows
 * get the view model, and setting rows get the registry.
 */
package com.eltetia.android.plan.planlist.ui.detail

import android.app.Activity
import androidx.activity.result.ActivityResultRegistry
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.eltetia.android.plan.planlist.db.entity.createTaskEntity

class PlanDetailAdapter(
    viewModel: PlanDetailViewModel,
    activity: Activity,
    registry: ActivityResultRegistry
) :
    AsyncListDifferDelegationAdapter<IDetail>(DIFF_CALLBACK) {

    /**
     * The add-task lambda reads this when the row is clicked, so planId must be set before then.
     * The setter assigns only when the value differs, which has the same result as a plain
     * assignment.
     */
    var planId: Long = 0
        set(value) {
            if (field != value) {
                field = value
            }
        }

    init {
        // View-type ids are TaskType ordinals. Reordering TaskType changes the ids, but each
        // delegate still gets its own id.
        delegatesManager.addDelegate(TaskType.TASK_NORMAL.ordinal, NormalTaskDelegate())
        // Creates a task for the planId current at click time. NoOpAction is passed as the
        // completion, so no result of the update is handled here.
        delegatesManager.addDelegate(TaskType.TASK_ADD.ordinal, TaskAddDelegate {
            TaskRepository.updateTask(createTaskEntity(planId, 1), NoOpAction)
        })
        delegatesManager.addDelegate(
            TaskType.TASK_REMARK.ordinal,
            DetailRemarkAdapterDelegate(registry, activity)
        )
        delegatesManager.addDelegate(TaskType.TASK_FILE.ordinal, FileDelegate(viewModel))
        delegatesManager.addDelegate(TaskType.TASK_SETTING.ordinal, SettingDelegate(registry))
        delegatesManager.addDelegate(TaskType.TASK_PROGRESS.ordinal, DetailProgressDelegate())
    }

    companion object {
        /**
         * A single diff callback in the companion, shared by every adapter instance.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<IDetail> =
            object : DiffUtil.ItemCallback<IDetail>() {

                // Items of different classes never match. Each class is compared by its own key,
                // and the first matching branch wins: a FilePlan, being a PlanDetailModel, is
                // compared by content.
                override fun areItemsTheSame(oldItem: IDetail, newItem: IDetail): Boolean {
                    return when {
                        oldItem is PlanDetailItem -> {
                            when (newItem) {
                                is PlanDetailItem -> {
                                    // If content or taskId changes, the item is treated as a remove
                                    // plus an insert, not as an update.
                                    oldItem.content == newItem.content && oldItem.taskId == newItem.taskId
                                }
                                else -> false
                            }
                        }
                        oldItem is DetailRemark -> {
                            when (newItem) {
                                is DetailRemark -> {
                                    // The remark is identified by its text, so an edited remark
                                    // also becomes a removal plus an insertion.
                                    oldItem.plan.content == newItem.plan.content
                                }
                                else -> false
                            }
                        }
                        oldItem is PlanDetailModel -> {
                            when (newItem) {
                                is PlanDetailModel -> {
                                    oldItem.content == newItem.content
                                }
                                else -> false
                            }
                        }
                        oldItem is DetailSetting -> {
                            when (newItem) {
                                is DetailSetting -> {
                                    // Setting rows are identified by displayTime, so changing the
                                    // reminder time replaces the row.
                                    oldItem.plan.displayTime == newItem.plan.displayTime
                                }
                                else -> false
                            }
                        }
                        oldItem is DetailProgress -> {
                            when (newItem) {
                                is DetailProgress -> {
                                    oldItem.plan.progress == newItem.plan.progress
                                }
                                else -> false
                            }
                        }
                        else -> false
                    }
                }

                // DiffUtil calls this only for pairs that areItemsTheSame accepted. A false result
                // makes the row rebind in place.
                override fun areContentsTheSame(oldItem: IDetail, newItem: IDetail): Boolean {
                    return when {
                        oldItem is PlanDetailItem -> {
                            when (newItem) {
                                is PlanDetailItem -> {
                                    // Content is already equal at this point, so only status or
                                    // completed can cause a rebind.
                                    oldItem.content == newItem.content && oldItem.status == newItem.status
                                            && oldItem.completed == newItem.completed
                                }
                                else -> false
                            }
                        }
                        oldItem is DetailRemark -> {
                            when (newItem) {
                                is DetailRemark -> {
                                    // This repeats the identity check, so a matched remark is
                                    // never rebound.
                                    oldItem.plan.content == newItem.plan.content
                                }
                                else -> false
                            }
                        }
                        oldItem is PlanDetailModel -> {
                            when (newItem) {
                                is PlanDetailModel -> {
                                    // A matched file row rebinds only when its url changes.
                                    oldItem.url == newItem.url
                                }
                                else -> false
                            }
                        }
                        oldItem is DetailSetting -> {
                            when (newItem) {
                                is DetailSetting -> {
                                    // Since displayTime already matched, a setting row rebinds
                                    // only when the plan id differs.
                                    oldItem.plan.id == newItem.plan.id
                                }
                                else -> false
                            }
                        }
                        oldItem is DetailProgress -> {
                            when (newItem) {
                                is DetailProgress -> {
                                    // The same check as the identity, so a matched progress row is
                                    // never rebound.
                                    oldItem.plan.progress == newItem.plan.progress
                                }
                                else -> false
                            }
                        }
                        else -> false
                    }
                }
            }
    }
}
