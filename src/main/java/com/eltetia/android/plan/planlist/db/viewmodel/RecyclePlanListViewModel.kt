package com.eltetia.android.plan.planlist.db.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.entity.PlanEntity

/**
 * View model of the recycle bin: the recycled plans kept by DataRepository.
 */
class RecyclePlanListViewModel(application: Application) : AndroidViewModel(application) {

    fun getRecyclePlans(): LiveData<List<PlanEntity>> = getApplication<PlanApplication>().repository.recycledPlans
}
