package com.eltetia.android.plan.planlist

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.ui.activity.AboutActivity
import com.eltetia.android.plan.setting.SettingActivity
import com.eltetia.android.plan.theme.ThemeActivity
import com.luojilab.component.basicres.BaseActivity

/**
 * The launcher: the plan list in plan_container, the input dialog in input_container and the
 * groups in the drawer's group_container; its menu opens the other screens.
 */
class MainActivity : BaseActivity() {

    override fun findLayoutId(): Int = R.layout.activity_main

    override fun initToolBarView(toolBar: Toolbar) {
        toolBar.title = getString(R.string.app_name)
    }

    override fun isMainActivity(): Boolean = true

    override fun initMenuRes(): Int = R.menu.main_menu

    override fun handleOptionsItemClick(id: Int) {
        when (id) {
            R.id.theme -> ThemeActivity.start(this)
            R.id.setting -> startActivity(Intent(this, SettingActivity::class.java))
            R.id.about -> startActivity(Intent(this, AboutActivity::class.java))
        }
    }
}
