/*
 * Settings screen whose layout and toolbar title come from BaseActivity hook overrides, with a
 * companion that builds and fires the intent that opens it.
 */
package com.eltetia.android.plan.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.eltetia.android.plan.R
import com.luojilab.component.basicres.BaseActivity

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initToolBarView(toolbar: Toolbar?) {
        toolbar?.apply {
            title = getString(R.string.user_page_setting)
        }
    }

    override fun findLayoutId() = R.layout.user_setting_activity

    companion object {
        fun createIntent(context: Context): Intent{
            return Intent(context, SettingActivity::class.java).apply {
                // NEW_TASK lets a non-Activity context, such as the application, start it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        fun startSettings(context: Context){
            try {
                context.startActivity(createIntent(context))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
