/*
 * Bindable UI model of one plan, built from a PlanEntity by the mapper and turned back into one
 * when saving. It carries the plan's fields and calls notifyPropertyChanged when displayTime
 * actually changes. It persists the plan through PlanRepository when its editor loses focus. Value
 * equality covers the constructor fields plus selected and completed.
 */
package com.eltetia.android.plan.planlist.db.viewmodel

import android.util.Log
import android.view.View
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanCompletion
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.entity.SelectionState
import com.eltetia.android.plan.planlist.db.model.PlanItem
import com.eltetia.android.plan.planlist.style.BasePlanItem
import java.util.Date

class PlanUiViewModel(
    val id: Long,
    override var planId: Long,
    override var groupId: Long,
    override var serverId: String?,
    override var title: String?,
    override var content: String?,
    override var importance: Int,
    val sort: Int, val imgList: String?,
    override var createTime: Date?,
    override var status: Int, val deletedTime: Date,
    val updateTime: Date, val uid: Long,
    override var progress: Int
) :
    BasePlanItem(), PlanItem {
    /**
     * Holds a SelectionState value; starts as NORMAL (0).
     */
    override var selected = SelectionState.NORMAL.value

    /**
     * Readable through PlanItem but settable only inside this class, through setCompletedFlag; new
     * models start as PlanCompletion.WAIT.
     */
    override var completed = PlanCompletion.WAIT.code
        private set

    fun setCompletedFlag(code: Int) {
        completed = code
    }

    /**
     * Starts at the epoch. The setter stores and notifies only when the new value differs by
     * equals, so reassigning an equal date triggers no refresh.
     */
    override var displayTime: Date? = Date(0L)
        set(displayTime) {
            if (field != displayTime) {
                field = displayTime
                notifyPropertyChanged(20)
            }
        }

    /**
     * Losing focus saves the given plan.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean, plan: PlanItem) {
        Log.i("Plan", "hasFocus:$hasFocus title: ${plan.title}")
        // Gaining focus does nothing; only losing focus writes.
        if (!hasFocus) {
            plan.apply {
                // Saves the plan argument, not this. A PlanUiViewModel is converted first; any
                // other PlanItem must be a PlanEntity, or the cast throws ClassCastException.
                PlanRepository.savePlans(if (this is PlanUiViewModel) this.toPlanEntity() else this as PlanEntity)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as PlanUiViewModel

        // displayTime is not compared, so models that differ only in it are equal.
        if (id != other.id) return false
        if (planId != other.planId) return false
        if (groupId != other.groupId) return false
        if (serverId != other.serverId) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (importance != other.importance) return false
        if (sort != other.sort) return false
        if (imgList != other.imgList) return false
        if (createTime != other.createTime) return false
        if (status != other.status) return false
        if (deletedTime != other.deletedTime) return false
        if (updateTime != other.updateTime) return false
        if (uid != other.uid) return false
        if (progress != other.progress) return false
        if (selected != other.selected) return false
        if (completed != other.completed) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, combined with multiplier 31 and 0 for null; change both
        // together so equal objects keep hashing alike.
        var result = id.hashCode()
        result = 31 * result + planId.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + (serverId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + importance
        result = 31 * result + sort
        result = 31 * result + (imgList?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + deletedTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + progress
        result = 31 * result + selected
        result = 31 * result + completed
        return result
    }

    override fun toString(): String {
        // displayTime is left out here, as in equals.
        return "PlanUIViewModel(id=$id, planId=${planId}, groupId=${groupId}, " +
                "serverId=${serverId}, title=${title}, " +
                "content=${content}, importance=${importance}, " +
                "sort=$sort, imgList=$imgList, createTime=${createTime}, " +
                "status=${status}, deletedTime=$deletedTime, " +
                "updateTime=$updateTime, uid=$uid, progress=${progress}, " +
                "selected=${selected}, completed=${completed})"
    }
}
