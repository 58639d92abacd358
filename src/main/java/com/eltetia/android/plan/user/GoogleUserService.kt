/*
 * UserService for the Google build: token and uid still come from UserCacheImpl and the fragment
 * is LoginFragment, but login state comes from GoogleUserScope and the login intent is Google
 * Sign-In's.
 */
package com.eltetia.android.plan.user

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.eltetia.android.plan.user.cache.UserCacheImpl
import com.luojilab.componentservice.user.UserScope
import com.luojilab.componentservice.user.UserService

class GoogleUserService : UserService {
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
        return GoogleUserScope
    }

    override fun isLogin(context: Context): Boolean {
        return getUserScope().hasLoggin(context)
    }

    override fun makeLoginIntent(context: Context): Intent {
        // Asks for the user's email, the drive.file scope and an ID token for the given client ID,
        // on top of the default sign-in options.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
            .requestIdToken("YOUR_CLIENT_ID.apps.googleusercontent.com")
            .build()
        val client = GoogleSignIn.getClient(context, gso)
        // The caller must launch this intent for a result; the signed-in account arrives there,
        // not here.
        return client.signInIntent
    }

    override fun openLoginActivityIfLogout(context: Context) {
        val userScope = getUserScope()
        if(userScope.hasLoggin(context)) {
        }
    }
}
