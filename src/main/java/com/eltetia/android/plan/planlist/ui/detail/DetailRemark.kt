/*
 * Carries the plan for the remark row, with an observable OCR-loading flag that starts false.
 */
package com.eltetia.android.plan.planlist.ui.detail

import androidx.databinding.ObservableField
import com.eltetia.android.plan.planlist.db.entity.PlanEntity

data class DetailRemark(var plan: PlanEntity) : IDetail {

    val ocrLoading: ObservableField<Boolean> = ObservableField(
        false
    )

}
