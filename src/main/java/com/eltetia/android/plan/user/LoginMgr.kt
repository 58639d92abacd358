package com.eltetia.android.plan.user

import android.annotation.SuppressLint
import android.content.Context
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService

open class LoginMgr(val context: Context, private val actionLoggedIn: ((Context) -> Unit)? = null) {

    @SuppressLint("CheckResult")
    fun loginAction() {
        // Looked up on each call, so the service picked by UserServiceProvider is used.
        val userService = Router.getInstance().getService(UserService::class.java)
        val userScope = userService.getUserScope()
        // 用户未登录直接打开登录页面
        userService.openLoginActivityIfLogout(context)
        // If user logged in, call actionLoggedIn
        userScope.loginState()
            .filter { it.isLoggin() }
            .subscribe {
                // Login events emitted before this call are replayed, so the callback can fire
                // immediately.
                actionLoggedIn?.invoke(context)
            }
    }
}
