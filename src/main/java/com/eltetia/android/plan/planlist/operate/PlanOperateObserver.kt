/*
 * Holds the app-wide edit state in a BehaviorSubject, so late subscribers get the latest value,
 * and exposes it without consecutive duplicates.
 */
package com.eltetia.android.plan.planlist.operate

import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.SelectionState
import com.eltetia.android.plan.planlist.db.model.PlanItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object PlanOperateObserver {

    private val planOperateSubject = BehaviorSubject.createDefault(PlanOperate())


    val observer : Observable<PlanOperate> = planOperateSubject.distinctUntilChanged()

    /**
     * Emits on the disk executor: a call while editing emits NORMAL mode carrying the plan,
     * otherwise EDIT with the plan, so repeated calls alternate.
     */
    fun edit(plan: PlanItem){
        PlanApplication.instance.appExecutors.diskIO().execute(
            Runnable {
                if(planOperateSubject.value?.editMode == PlanEditMode.EDIT){
                    planOperateSubject.onNext(PlanOperate(plan = plan))
                }else{
                    planOperateSubject.onNext(PlanOperate(PlanEditMode.EDIT,plan ))
                }

            }
        )
    }

    /**
     * Reads the subject's current value, so it does not yet reflect a change still queued on the
     * executor.
     */
    fun isEdit():Boolean = planOperateSubject.value?.editMode == PlanEditMode.EDIT

    /**
     * Clears selection on all stored plans and saves them; only after the save does it emit a
     * default PlanOperate, so observers see NORMAL once the data is reset.
     */
    fun setNormal(){
        PlanRepository.loadAllPlans {
            it.forEach {  p ->
                p.selected = SelectionState.NORMAL.value
            }
            PlanRepository.updatePlans(it.toMutableList()) {
                PlanApplication.instance.appExecutors.diskIO().execute(
                    Runnable {
                        planOperateSubject.onNext(PlanOperate())
                    }
                )
            }
        }
    }

}
