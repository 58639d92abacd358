/*
 * Follows the Google sign-in path from start to sign-out. Setting the installer to
 * com.android.vending and running UserAppLike.onCreate registers GoogleUserService as the router's
 * UserService. Its login intent must target the sign-in hub activity. A signed-in account is saved
 * to the sign-in Storage and also put into an answer intent, after which the service reports a
 * login. Tapping tv_logout in the settings screen, reached from the launcher menu, then signs out,
 * and the last login state emitted must be Logout.
 */
package com.eltetia.android.plan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.PlanApplication;
import com.eltetia.android.plan.setting.SettingActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Scope;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.user.LoginState;
import com.luojilab.componentservice.user.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.privacy.PrivacyPrefs;

/** Google path: the login intent is Google's sign-in page; its answer signs in; tv_logout signs out. */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {

    @Test
    public void googleSignInAndOut() throws Exception {
        PlanApplication app = PlanApplication.Companion.getInstance();
        PrivacyPrefs.Companion.getInstance().setAgreed(true);
        // The installer value decides which UserService UserAppLike registers; the next assertion
        // checks it is GoogleUserService.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        new UserAppLike().onCreate();
        UserService users = Router.getInstance().getService(UserService.class);
        assertTrue(users instanceof GoogleUserService);
        List<LoginState> states = new ArrayList<>();
        // Every emitted state is collected, and only the last one is checked after logout.
        users.getUserScope().loginState().subscribe(states::add);

        Intent signIn = users.makeLoginIntent(app);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.getComponent().getClassName());
        // Google's page keeps the account it signed in and answers with it.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("42", null, "user@example.com", null, null, null, null,
                4102444800L, "42", new HashSet<>(Collections.singleton(new Scope("email"))));
        // Saving the account as the default makes the sign-in library treat it as signed in, which
        // isLogin then reports.
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        Intent answer = new Intent().putExtra("googleSignInAccount", account);
        // Reading the account back from the answer intent confirms the extra key and value are
        // what the sign-in library reads.
        assertEquals("user@example.com", GoogleSignIn.getSignedInAccountFromIntent(answer).getResult().getEmail());
        assertTrue(users.isLogin(app));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.setting);
        // The settings screen is built from the intent the menu click started.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.tv_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(users.isLogin(app));
        // Logout must be the most recent state, not merely one of them.
        assertEquals(LoginState.Logout, states.get(states.size() - 1));
    }
}
