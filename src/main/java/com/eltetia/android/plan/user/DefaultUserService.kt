/*
 * Default UserService: token and uid come from UserCacheImpl, login state from CacheUserScope, and
 * login UI from LoginFragment or LoginActivity.
 */
package com.eltetia.android.plan.user

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.eltetia.android.plan.user.cache.UserCacheImpl
import com.luojilab.componentservice.user.UserScope
import com.luojilab.componentservice.user.UserService

class DefaultUserService : UserService {
     override fun getToken(): String {
        return UserCacheImpl.getToken()
    }

     override fun getUid(): Long {
        return UserCacheImpl.getUid()
    }

    override fun getUserFragment(): Fragment {
        return LoginFragment.newInstance()
    }

    override fun getUserScope(): UserScope {
        return CacheUserScope
    }

    /**
     * Same check as openLoginActivityIfLogout, routed through the scope so both stay in agreement.
     */
    override fun isLogin(context: Context): Boolean {
        return getUserScope().hasLoggin(context)
    }

    override fun makeLoginIntent(context: Context): Intent {
        return LoginActivity.createIntent(context)
    }

    override fun openLoginActivityIfLogout(context: Context) {
        // Starts LoginActivity only when logged out; start swallows any launch failure, so nothing
        // reaches the caller.
        if (!getUserScope().hasLoggin(context)) {
            LoginActivity.start(context)
        }
    }
}
