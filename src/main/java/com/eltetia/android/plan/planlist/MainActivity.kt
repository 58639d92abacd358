/*
 * Hosts the plan list and group fragments, keeps the options menu in step with the plan edit mode,
 * and sends menu choices to other screens or plan actions. On first creation it places
 * PlanListFragment and GroupFragment. It then subscribes to PlanOperateObserver so that each
 * emission redraws the menu. onPrepareOptionsMenu then shows the edit or the normal item group,
 * depending on PlanOperateObserver.isEdit(). The subscription lives from onCreate to onDestroy.
 */
package com.eltetia.android.plan.planlist

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.privacy.PrivacyDialog
import com.eltetia.android.plan.R
import com.eltetia.android.plan.group.GroupFragment
import com.eltetia.android.plan.planlist.operate.PlanListFragment
import com.eltetia.android.plan.planlist.operate.PlanOperateObserver
import com.eltetia.android.plan.planlist.ui.activity.AboutActivity
import com.eltetia.android.plan.planlist.ui.activity.SortAdapter
import com.eltetia.android.plan.planlist.ui.activity.RecycleFragment
import com.eltetia.android.plan.planlist.ui.activity.SortSPMgr
import com.eltetia.android.plan.setting.SettingActivity
import com.eltetia.android.plan.theme.ThemeActivity
import com.luojilab.component.basicres.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The launcher: the plan list in plan_container, the input dialog in input_container and the
 * groups in the drawer's group_container; its menu opens the other screens.
 */
class MainActivity : BaseActivity() {

    /**
     * Kept so that onDestroy can end the menu subscription.
     */
    private var editModeWatch: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores both fragments itself; replacing them again
        // would throw their state away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.plan_container, PlanListFragment())
                .replace(R.id.group_container, GroupFragment())
                .commit()
        }
        // The edit-mode items show only while PlanOperateObserver is in edit mode.
        editModeWatch = PlanOperateObserver.observer.observeOn(AndroidSchedulers.mainThread())
            .subscribe { invalidateOptionsMenu() }
        PrivacyDialog.showPrivacyDialog(this)
    }

    override fun onDestroy() {
        // Without dispose, later emissions would call invalidateOptionsMenu on a destroyed
        // activity and keep it referenced.
        editModeWatch?.dispose()
        super.onDestroy()
    }

    override fun findLayoutId(): Int = R.layout.activity_main

    override fun initToolBarView(toolBar: Toolbar) {
        toolBar.title = getString(R.string.app_name)
    }

    override fun isMainActivity(): Boolean = true

    override fun initMenuRes(): Int = R.menu.main_menu

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val edit = PlanOperateObserver.isEdit()
        // Exactly one group is visible: only edit_group in edit mode, otherwise only normal_group.
        menu.setGroupVisible(R.id.edit_group, edit)
        menu.setGroupVisible(R.id.normal_group, !edit)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun handleOptionsItemClick(id: Int) {
        when (id) {
            R.id.sort -> showSortChooser()
            // The recycle bin takes plan_container's place and joins the back stack as "recycle",
            // so Back brings the plan list back.
            R.id.recycle_bin -> supportFragmentManager.beginTransaction()
                .replace(R.id.plan_container, RecycleFragment.newInstance()).addToBackStack("recycle").commit()
            R.id.edit_migration -> PlanHelper.planMigration(this)
            R.id.edit_importance -> PlanHelper.importanceSetting(this)
            // The menu swap follows once onPrepareOptionsMenu runs again and reads isEdit().
            R.id.edit_leave -> PlanOperateObserver.setNormal()
            R.id.theme -> ThemeActivity.start(this)
            R.id.setting -> startActivity(Intent(this, SettingActivity::class.java))
            R.id.about -> startActivity(Intent(this, AboutActivity::class.java))
        }
    }

    /**
     * A dialog with one row per sort order; a choice is stored by the listener and the list
     * reloads through DataRepository.
     */
    private fun showSortChooser() {
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        // The dialog is created before the adapter so that the SortListener lambda can dismiss it
        // after a choice.
        val dialog = AlertDialog.Builder(this).setTitle(R.string.sort).setView(list).create()
        // The adapter starts from the stored sort order read through SortSPMgr.
        list.adapter = SortAdapter(SortSPMgr.instance.currentSort(), SortAdapter.SortListener { dialog.dismiss() })
        dialog.show()
    }
}
