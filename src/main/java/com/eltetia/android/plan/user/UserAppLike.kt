/*
 * Registers the user module's service with the component Router when this module's onCreate is
 * called.
 */
package com.eltetia.android.plan.user

import com.luojilab.component.componentlib.router.IApplicationLike
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.user.UserService

class UserAppLike : IApplicationLike {
    override fun onCreate() {
        Router.getInstance().addService(UserService::class.java, UserServiceProvider().providerService())
    }
}
