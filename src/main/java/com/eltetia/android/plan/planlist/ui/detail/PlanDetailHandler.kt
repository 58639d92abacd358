package com.eltetia.android.plan.planlist.ui.detail

/**
 * Click on the icon of a picture row: the picture is taken off the plan.
 */
class PlanDetailHandler(private val viewModel: PlanDetailViewModel) {
    fun onImageClick(model: PlanDetailModel?) {
        viewModel.removeImage(model?.url)
    }
}
