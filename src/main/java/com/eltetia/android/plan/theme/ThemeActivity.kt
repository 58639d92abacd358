/*
 * Opens a screen titled with the theme string whose layout id, dialog_theme_color, is handed to
 * BaseActivity; callers launch it through the companion start helper.
 */
package com.eltetia.android.plan.theme

import android.content.Context
import android.content.Intent

import androidx.appcompat.widget.Toolbar

import com.eltetia.android.plan.R
import com.luojilab.component.basicres.BaseActivity

class ThemeActivity : BaseActivity() {

    override fun initToolBarView(toolbar: Toolbar?) {
        // A null toolbar leaves no title set.
        toolbar?.title = getString(R.string.theme)
    }

    override fun findLayoutId(): Int {
        return R.layout.dialog_theme_color
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ThemeActivity::class.java))
        }
    }
}
