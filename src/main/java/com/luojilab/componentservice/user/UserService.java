package com.luojilab.componentservice.user;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luojilab.component.componentlib.router.IService;

/**
 * The user component: who is logged in (uid, token) and the ways to log in.
 */
public interface UserService extends IService {

    String getToken();

    long getUid();

    Fragment getUserFragment();

    UserScope getUserScope();

    boolean isLogin(Context context);

    Intent makeLoginIntent(Context context);

    void openLoginActivityIfLogout(Context context);
}
