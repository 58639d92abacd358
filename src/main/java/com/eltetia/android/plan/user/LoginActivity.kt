/*
 * Screen that hosts the login layout, with a companion that builds or starts its intent.
 */
package com.eltetia.android.plan.user

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.luojilab.component.basicres.BaseActivity

class LoginActivity : BaseActivity() {
    companion object {

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK lets callers start it from a non-Activity context such as the application.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }

        fun start(context: Context) {
            // Any failure to launch is printed and dropped, so callers never see an exception.
            try {
                context.startActivity(createIntent(context))
            } catch (e: Exception) { // eat exception when start fail
                e.printStackTrace()
            }
        }
    }

    override fun findLayoutId(): Int {
        return R.layout.user_login_activity
    }

    override fun initToolBarView(toolbar: Toolbar?) {
        toolbar?.title = getString(R.string.user_page_login)
    }
}
