package com.eltetia.android.plan.planlist.db.viewmodel

import android.util.Log
import android.view.View
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.model.PlanItem
import com.eltetia.android.plan.planlist.style.BasePlanItem
import java.util.Date

class PlanUiViewModel(
    val id: Long,
    private var planId: Long,
    private var groupId: Long,
    private var serverId: String?,
    private var title: String?,
    private var content: String?,
    private var importance: Int,
    val sort: Int, val imgList: String?,
    private var createTime: Date?,
    private var status: Int, val deletedTime: Date,
    val updateTime: Date, val uid: Long,
    private var progress: Int
) :
    BasePlanItem(), PlanItem {
    /**
     * Selection and completion are not constructor arguments. They start at 0 and are set after
     * construction.
     */
    private var selected = 0

    override fun getSelected(): Int {
        return selected
    }

    override fun setSelected(isSelected: Int) {
        selected = isSelected
    }

    private var completed = 0

    override fun getCompleted(): Int {
        return completed
    }

    override fun setCompletedFlag(compete: Int) {
        completed = compete
    }

    override fun getImportance() = importance
    override fun getPlanId() = planId
    override fun getStatus() = status
    override fun getGroupId() = groupId
    override fun getCreateTime() = createTime
    override fun getContent() = content
    override fun getServerId() = serverId

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun getTitle() = title

    /**
     * Starts at the epoch, not null, until a real time is set.
     */
    private var displayTime: Date? = Date(0L)

    override fun getDisplayTime(): Date? {
        return displayTime
    }

    override fun setDisplayTime(displayTime: Date?) {
        // Date compares by value, so setting an equal time sends no change notification. Null is
        // compared safely too.
        if (this.displayTime != displayTime) {
            this.displayTime = displayTime
            notifyPropertyChanged(20)
        }
    }

    override fun getProgress(): Int = progress

    /**
     * Losing focus deletes the given plan. The plan must be a PlanEntity, or the cast throws.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean, plan: PlanItem) {
        Log.i("Plan", "hasFocus:$hasFocus title: ${plan.getTitle()}")
        if (!hasFocus) {
            plan.apply {
                PlanRepository.delete(this as PlanEntity)
            }
        }
    }

    /**
     * Covers every field except displayTime, including the mutable selected and completed flags.
     * Changing either flag changes equality and the hash, so do not mutate an instance while it is
     * a key in a hash-based collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlanUiViewModel

        if (id != other.id) return false
        if (getPlanId() != other.getPlanId()) return false
        if (getGroupId() != other.getGroupId()) return false
        if (getServerId() != other.getServerId()) return false
        if (getTitle() != other.getTitle()) return false
        if (getContent() != other.getContent()) return false
        if (getImportance() != other.getImportance()) return false
        if (sort != other.sort) return false
        if (imgList != other.imgList) return false
        if (getCreateTime() != other.getCreateTime()) return false
        if (getStatus() != other.getStatus()) return false
        if (deletedTime != other.deletedTime) return false
        if (updateTime != other.updateTime) return false
        if (uid != other.uid) return false
        if (getProgress() != other.getProgress()) return false
        if (getSelected() != other.getSelected()) return false
        if (getCompleted() != other.getCompleted()) return false

        return true
    }

    /**
     * Uses exactly the fields that equals compares, so equal objects hash the same. Null strings
     * and dates contribute 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + getPlanId().hashCode()
        result = 31 * result + getGroupId().hashCode()
        result = 31 * result + (getServerId()?.hashCode() ?: 0)
        result = 31 * result + (getTitle()?.hashCode() ?: 0)
        result = 31 * result + (getContent()?.hashCode() ?: 0)
        result = 31 * result + getImportance()
        result = 31 * result + sort
        result = 31 * result + (imgList?.hashCode() ?: 0)
        result = 31 * result + (getCreateTime()?.hashCode() ?: 0)
        result = 31 * result + getStatus()
        result = 31 * result + deletedTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + getProgress()
        result = 31 * result + getSelected()
        result = 31 * result + getCompleted()
        return result
    }

    override fun toString(): String {
        return "PlanUIViewModel(id=$id, planId=${getPlanId()}, groupId=${getGroupId()}, " +
                "serverId=${getServerId()}, title=${getTitle()}, " +
                "content=${getContent()}, importance=${getImportance()}, " +
                "sort=$sort, imgList=$imgList, createTime=${getCreateTime()}, " +
                "status=${getStatus()}, deletedTime=$deletedTime, " +
                "updateTime=$updateTime, uid=$uid, progress=${getProgress()}, " +
                "selected=${getSelected()}, completed=${getCompleted()})"
    }
}
