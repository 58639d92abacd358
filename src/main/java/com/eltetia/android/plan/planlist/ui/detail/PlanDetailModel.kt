/*
 * Detail row with editable content and an optional url, such as FilePlan.
 */
package com.eltetia.android.plan.planlist.ui.detail

interface PlanDetailModel : IDetail {
    var content: String
    val url: String?
}
