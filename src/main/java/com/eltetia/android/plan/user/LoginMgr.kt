package com.eltetia.android.plan.user

import android.annotation.SuppressLint
import android.content.Context
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService
import io.reactivex.disposables.Disposable

open class LoginMgr(val context: Context, private val actionLoggedIn: ((Context) -> Unit)? = null) {

    @SuppressLint("CheckResult")
    fun loginAction() {
        // Looked up on each call, so the service picked by UserServiceProvider is used.
        val userService = Router.getInstance().getService(UserService::class.java)
        val userScope = userService.getUserScope()
        // 用户未登录直接打开登录页面
        userService.openLoginActivityIfLogout(context)
        // If user logged in, call actionLoggedIn
        if (userScope.hasLoggin(context)) {
            actionLoggedIn?.invoke(context)
            return
        }
        // Else it runs once, on the next log in. Login events replayed from before this call come
        // while the user is logged out and are passed over; a later call's wait replaces this one.
        waiting?.dispose()
        waiting = userScope.loginState()
            .filter { it.isLoggin() && userScope.hasLoggin(context) }
            .firstElement()
            .subscribe {
                actionLoggedIn?.invoke(context)
            }
    }

    companion object {
        private var waiting: Disposable? = null
    }
}
