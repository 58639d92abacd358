package com.luojilab.componentservice.user;

import android.content.Context;

import io.reactivex.Observable;

/**
 * Login state of the user component: whether a user is logged in, and the Login / Logout events.
 */
public interface UserScope {

    boolean hasLoggin(Context context);

    void login();

    Observable<LoginState> loginState();

    void logout();
}
