/*
 * Base fragment for plan lists that opens an input dialog, turns its saved input into a new plan,
 * and reacts to edit-mode messages. onActivityCreated gets the view model and subscribes to
 * PlanOperateObserver on the main thread, passing whether the mode is EDIT to onEditModeChanged.
 * That subscription lives until onDestroy disposes it. createDialogAndShow shows
 * InputDialogFragment with this fragment as its save listener. onSave builds and inserts the plan,
 * then on the main thread calls the scrollToPosition hook, may add a calendar event, hides the
 * keyboard and pops the dialog.
 */
package com.eltetia.android.plan.planlist.operate

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import soldatra.utils.CalendarUtil
import soldatra.utils.DateUtil
import soldatra.utils.KeyboardUtil
import soldatra.utils.SnowflakeIdWorker
import com.eltetia.android.plan.R
import app.adding.InputDialogFragment
import app.adding.InputDialogViewModel
import com.eltetia.android.plan.group.GroupPrefs
import com.eltetia.android.plan.planlist.PlanApplication
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.planlist.db.entity.SelectionState
import com.eltetia.android.plan.planlist.db.viewmodel.PlanListViewModel
import com.eltetia.android.plan.planlist.db.viewmodel.PlanUiViewModel
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

abstract class BasePlanFragment : Fragment(), InputDialogFragment.SaveListener{
    /**
     * Holds the edit-mode subscription; after dispose in onDestroy, anything added later is
     * disposed at once.
     */
    private val compositeDispose = CompositeDisposable()
    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: PlanListViewModel
    /**
     * desc: 滚动到指定位置
     */
    fun scrollTo(recyclerView: RecyclerView, plans: List<PlanUiViewModel>, entity: PlanEntity) {

        // Lookup and scroll run 200 ms later on the view's queue, so they use plans as it is then;
        // a planId not found gives -1 and nothing scrolls.
        recyclerView.postDelayed({
            var newScrollPosition = plans.indexOfFirst { entity.planId == it.planId }
            if (newScrollPosition >= 0) {
                recyclerView.scrollToPosition(newScrollPosition)
            }
        }, 200)
    }

    /**
     * Replaces input_container with a fresh dialog and adds it to the back stack, so the
     * popBackStack in onSave closes it; with no fragment manager nothing is shown.
     */
    fun createDialogAndShow(){
        val newFragment = InputDialogFragment()
        newFragment.setSaveListener(this)
        fragmentManager?.run {
            beginTransaction()?.run {
                this.replace(R.id.input_container, newFragment, "InputFragment")
                this?.addToBackStack("InputFragment")
                this?.commit()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, not to its activity.
        viewModel = ViewModelProviders.of(this).get(PlanListViewModel::class.java)
        //监听是否进入编辑模式的消息
        PlanOperateObserver.observer
                .observeOn(AndroidSchedulers.mainThread()) //观察者接收线程
                .subscribe( object : Consumer<PlanOperate>{
                    override fun accept(operate: PlanOperate?) {
                        // A null operate counts as not editing.
                        onEditModeChanged(operate?.editMode == PlanEditMode.EDIT)
                    }
                })
                .run { compositeDispose.add(this) }
    }

    abstract fun onEditModeChanged(isEditMode: Boolean)

    override fun onDestroy() {
        super.onDestroy()
        compositeDispose.dispose()
    }

    /**
     * Null input is ignored. A groupId of -1 means the group stored in GroupPrefs, and an empty
     * noticeTime is passed on as 0 millis; for example groupId "-1" with noticeTime "" saves under
     * the stored group with a 0 notice time.
     */
    override fun onSave(inputData: InputDialogViewModel?) {
        if(inputData==null){
            return
        }

        //保存数据
        val plans=ArrayList<PlanEntity>()

        //获取当前groupId
        var groupId = inputData.groupId.get()!!.toLong()
        if (groupId == -1L) {
            groupId = GroupPrefs.getInstance().groupId
        }

        // planId comes from SnowflakeIdWorker and uid from the router's UserService; new plans
        // start with NORMAL selection.
        var entity=PlanEntity(
                groupId=groupId,
                planId =SnowflakeIdWorker.getInstance().nextId(),
                title =inputData.name.get(),
                noticeTime = DateUtil.toDate(java.lang.Long.valueOf(if(TextUtils.isEmpty(inputData.noticeTime.get())) "0" else inputData.noticeTime.get()!!)),
                importance = inputData.importanceId.get()!!.toInt(),
                createTime = DateUtil.toDate(DateUtil.currentMillis()),
                uid = Router.getInstance().getService(UserService::class.java).uid,
                selected =SelectionState.NORMAL.value
        )

        plans.add(
                entity
        )

        //保存数据
        PlanRepository.insertTaskList(plans) {
            val appExecutors = PlanApplication.instance.appExecutors
            // The steps below touch views and fragment state, so they are posted to the
            // main-thread executor.
            appExecutors.mainThread().execute {
                scrollToPosition(entity)
                //将其加入系统日历
                if(ContextCompat.checkSelfPermission(requireContext(),android.Manifest.permission.WRITE_CALENDAR)== PackageManager.PERMISSION_GRANTED){
                    entity.let {
                        // The calendar event is added only when the plan has a reminder.
                        if (it.hasReminder()) it else null
                    }?.let {
                        CalendarUtil.addEvent(requireContext(), it.planId, it.title, it.noticeTime!!.time, it.noticeTime!!.time)
                    }
                }

                //隐藏输入法
                KeyboardUtil.hideKeyboard(activity)
                //隐藏输入窗口
                fragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Hook run on the main thread after a new plan is inserted; it does nothing unless overridden.
     */
    open fun scrollToPosition(entity: PlanEntity) {

    }
}
