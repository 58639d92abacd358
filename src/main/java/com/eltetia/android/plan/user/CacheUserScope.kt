/*
 * Tracks login state for the cache-backed flow: hasLoggin asks UserCacheImpl, while login and
 * logout only emit events and change no stored state.
 */
package com.eltetia.android.plan.user

import android.content.Context
import com.eltetia.android.plan.user.cache.UserCacheImpl
import com.luojilab.componentservice.user.LoginState
import com.luojilab.componentservice.user.UserScope
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object CacheUserScope : UserScope {
    private val loginStatePubSubject: PublishSubject<LoginState> = PublishSubject.create()
    /**
     * autoConnect(0) connects at once, so each subscriber first receives every event emitted since
     * startup, then live ones; the recorded history grows without bound.
     */
    private val loginState: Observable<LoginState> = loginStatePubSubject.replay().autoConnect(0)

    override fun hasLoggin(context: Context): Boolean {
        return UserCacheImpl.isLoggedIn()
    }

    /**
     * call this method when user login
     */
    override fun login() {
        loginStatePubSubject.onNext(LoginState.Login)
    }

    override fun loginState(): Observable<LoginState> {
        return loginState
    }

    /**
     * call this method when user logout
     */
    override fun logout() {
        loginStatePubSubject.onNext(LoginState.Logout)
    }
}
