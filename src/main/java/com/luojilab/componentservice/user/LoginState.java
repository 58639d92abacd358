/*
 * Login states sent by UserScope.loginState; isLoggin holds only for Login.
 */
package com.luojilab.componentservice.user;

public enum LoginState {
    Login,
    Logout;

    public boolean isLoggin() {
        return this == Login;
    }
}
