/*
 * Exposes the repository's group list and single group as LiveData for the UI by mirroring each
 * repository source into a MediatorLiveData that starts out null.
 */
package com.eltetia.android.plan.group

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.entity.GroupEntity

/**
 * 分组清单
 */
class GroupViewModel (application: Application): AndroidViewModel(application) {

    val observableGroups: MediatorLiveData<List<GroupUIViewModel>> = MediatorLiveData()

    val observableGroup: MediatorLiveData<GroupEntity> = MediatorLiveData()

    init {
        observableGroups.value = null

        val groups = (application as PlanApplication).repository.groups

        observableGroups.addSource(groups) {
            observableGroups.value = it
        }

        observableGroup.value = null
        // The earlier as-cast smart-casts application here, so repository is reachable without a
        // second cast.
        observableGroup.addSource(application.repository.group) {
            observableGroup.value = it
        }
    }



}
