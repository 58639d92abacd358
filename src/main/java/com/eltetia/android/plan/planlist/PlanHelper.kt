/*
 * Shows two selector dialogs whose choice is applied to the currently selected plans through
 * PlanRepository. importanceSetting lists four importance levels, and a pick writes that level to
 * every selected plan, resets each plan's selection, saves, and then closes the dialog.
 * planMigration loads the groups first and builds its dialog only when the list is non-empty,
 * switching to the UI thread before touching any view. A pick of a group other than the default
 * one moves the selected plans, and the dialog closes once that move reports back. Cancelling
 * either dialog calls the caller's onCancel.
 */
package com.eltetia.android.plan.planlist

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.adding.GroupSelectorAdapter
import app.adding.ImportanceSelectorAdapter
import com.eltetia.android.plan.R
import com.eltetia.android.plan.group.GroupPrefs
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.entity.SelectionState
import com.luojilab.component.basicres.widget.base.model.SelectorItem

object PlanHelper {

    /**
     * 设置重要性
     */
    fun importanceSetting(activity: Activity, current: SelectorItem? = null, onCancel: () -> Unit = {}) {
        // 加载dialog
        val v = LayoutInflater.from(activity).inflate(R.layout.view_importance_selector, null, false)
        // The layout's root view is cast straight to RecyclerView, so that layout must have a
        // RecyclerView as its root or this throws ClassCastException.
        val vClickRoot = v as RecyclerView
        val dialog: AlertDialog = AlertDialog.Builder(activity).run {
            setView(vClickRoot)
            setOnCancelListener { onCancel() }
            create()
        }

        // Each item's id is the value stored as a plan's importance, so picking the third entry
        // writes 3 to every selected plan.
        val importanceAdapter = ImportanceSelectorAdapter(current, listOf(
            SelectorItem(1, activity.getString(R.string.importance_one)),
            SelectorItem(2, activity.getString(R.string.importance_two)),
            SelectorItem(3, activity.getString(R.string.importance_three)),
            SelectorItem(4, activity.getString(R.string.importance_four))
        )
        ) { importance ->
            // 根据选择的importance更新数据库
            PlanRepository.loadSelectedPlans {
                // Every selected plan gets the chosen level, and each selection is reset to NORMAL
                // before saving.
                it.forEach {
                    it.importance = importance.id
                    it.selected = SelectionState.NORMAL.value
                }
                // The dialog is dismissed only after the update callback, and that runs through
                // runOnUiThread because dialog views must be touched on the main thread.
                PlanRepository.updatePlans(it.toMutableList()) {
                    activity.runOnUiThread { dialog.dismiss() }
                }
            }
        }

        vClickRoot.adapter = importanceAdapter
        dialog.show()
    }

    /**
     * 迁移计划
     */
    fun planMigration(activity: Activity, current: PlanEntity? = null, onCancel: () -> Unit = {}) {
        // An empty group list returns early, so no dialog appears and onCancel is never called.
        PlanRepository.loadGroups { groups ->
            if (groups.isEmpty()) return@loadGroups
            activity.runOnUiThread {
                // 加载dialog
                val v = LayoutInflater.from(activity).inflate(R.layout.view_group_selector, null, false)
                val vClickRoot = v as RecyclerView
                val dialog: AlertDialog = AlertDialog.Builder(activity).run {
                    setView(vClickRoot)
                    setOnCancelListener { onCancel() }
                    create()
                }
                // The plan's own group is used when a plan is given, otherwise the group stored in
                // GroupPrefs.
                val defaultGroupId = current?.groupId ?: GroupPrefs.getInstance().groupId
                vClickRoot.adapter = GroupSelectorAdapter(true, groups, defaultGroupId) { entity ->
                    if (entity.id != defaultGroupId) {
                        // Picking the default group itself does nothing and leaves the dialog
                        // open. Any other pick passes the chosen id and the default id to the
                        // move.
                        PlanRepository.moveSelectedToGroup(entity.id, defaultGroupId) {
                            // post queues the dismiss on the view's UI thread, since the move
                            // callback is not relied on to run there.
                            vClickRoot.post {
                                dialog.dismiss()
                            }
                        }
                    }
                }
                dialog.show()
            }
        }
    }
}
