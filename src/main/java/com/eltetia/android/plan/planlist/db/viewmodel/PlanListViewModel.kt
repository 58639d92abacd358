package com.eltetia.android.plan.planlist.db.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model of the plan list screens.
 */
class PlanListViewModel(application: Application) : AndroidViewModel(application)
