/*
 * Builds the detail rows of one plan from two database streams. load adds the plan and its tasks
 * as sources of the details MediatorLiveData, and each emission stores its part and calls rebuild.
 * rebuild waits until a plan has arrived, then lists the tasks, the add row, progress, setting,
 * remark and one FilePlan per picture. Pictures are kept in imgList as a single comma-joined
 * string, which addImages and removeImage rewrite and save.
 */
package com.eltetia.android.plan.planlist.ui.detail

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.entity.TaskEntity
import com.eltetia.android.plan.planlist.db.viewmodel.toUIViewModel

/**
 * One plan and its rows: sub-tasks, the add row, progress, reminder setting, remark and pictures.
 * Both follow the database, so a saved change shows again.
 */
class PlanDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val data = ObservableField<PlanEntity>()

    private val details = MediatorLiveData<List<IDetail>>()

    private var tasks: List<TaskEntity> = listOf()

    fun getData(): ObservableField<PlanEntity> = data

    fun getDetails(): LiveData<List<IDetail>> = details

    fun load(planId: Long) {
        val repository = (getApplication<Application>() as PlanApplication).repository
        details.addSource(repository.loadPlan(planId)) {
            data.set(it)
            rebuild()
        }
        details.addSource(repository.loadTasks(planId)) {
            // A null task list is kept as an empty one, so the rows still build.
            tasks = it ?: listOf()
            rebuild()
        }
    }

    /**
     * Adds the picked pictures to the plan and saves it.
     */
    fun addImages(urls: List<String>) {
        val current = data.get() ?: return
        current.imgList = (imageUrls(current) + urls).joinToString(",")
        PlanRepository.updatePlans(listOf(current)) {}
    }

    /**
     * Takes one picture off the plan and saves it.
     */
    fun removeImage(url: String?) {
        val current = data.get() ?: return
        // Every copy of the URL is removed: for example, "a,b,a" without "a" leaves "b".
        current.imgList = imageUrls(current).filter { it != url }.joinToString(",")
        PlanRepository.updatePlans(listOf(current)) {}
    }

    /**
     * Empty pieces are dropped, so an empty string or a trailing comma adds no picture.
     */
    private fun imageUrls(plan: PlanEntity): List<String> =
        plan.imgList?.split(",")?.filter { it.isNotEmpty() } ?: listOf()

    private fun rebuild() {
        val current = data.get() ?: return
        val rows = ArrayList<IDetail>()
        rows.addAll(tasks)
        rows.add(TaskItem())
        rows.add(DetailProgress(current))
        rows.add(DetailSetting(current.toUIViewModel()))
        rows.add(DetailRemark(current))
        // The name shown is the text after the last slash, or the whole URL when it has no slash.
        imageUrls(current).forEach { rows.add(FilePlan(it, it.substringAfterLast('/'))) }
        details.value = rows
    }
}
