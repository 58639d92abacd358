/*
 * Login state for the Google build: hasLoggin is true while Google Sign-In keeps a last signed-in
 * account, and login and logout only emit events.
 */
package com.eltetia.android.plan.user

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.luojilab.componentservice.user.LoginState
import com.luojilab.componentservice.user.UserScope
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object GoogleUserScope : UserScope {
    private val loginStatePubSubject: PublishSubject<LoginState> = PublishSubject.create()
    /**
     * autoConnect(0) records from startup, so each subscriber gets every past event replayed
     * before live ones.
     */
    private val loginState: Observable<LoginState> = loginStatePubSubject.replay().autoConnect(0)

    override fun hasLoggin(context: Context): Boolean {
        return GoogleSignIn.getLastSignedInAccount(context) != null
    }

    override fun login() {
        loginStatePubSubject.onNext(LoginState.Login)
    }

    override fun loginState(): Observable<LoginState> {
        return loginState
    }

    override fun logout() {
        loginStatePubSubject.onNext(LoginState.Logout)
    }
}
