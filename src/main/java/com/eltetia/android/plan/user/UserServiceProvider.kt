/*
 * Chooses the UserService for the build: GoogleUserService when AppService reports the Google
 * market, otherwise DefaultUserService.
 */
package com.eltetia.android.plan.user

import com.luojilab.component.componentlib.router.IServiceProvider
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.app.AppService
import com.luojilab.componentservice.user.UserService

class UserServiceProvider : IServiceProvider<UserService> {
    override fun providerService(): UserService {
       // A new instance is built on each call, but each kind returns the same singleton scope.
       return if(Router.getInstance().getService(AppService::class.java).isGoogleMarket()) {
            GoogleUserService()
        } else {
           DefaultUserService()
        }
    }
}
