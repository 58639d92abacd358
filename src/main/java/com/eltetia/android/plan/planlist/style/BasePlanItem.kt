package com.eltetia.android.plan.planlist.style

import androidx.databinding.BaseObservable
import com.eltetia.android.plan.planlist.operate.IPlan

/**
 * Observable parent of the items shown in the plan and group lists.
 */
abstract class BasePlanItem : BaseObservable(), IPlan
