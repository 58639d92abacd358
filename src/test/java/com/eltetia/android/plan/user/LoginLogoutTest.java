/*
 * Follows the phone number login path: logging in through LoginActivity, adding a plan under that
 * uid, and logging out from settings. assertShows checks the launcher's plan titles, the drawer's
 * group counts and the recycle bin together. The lists switch from the logged-out data to the new
 * user's empty lists and back. The test also checks the order LoginMgr runs queued requests in. A
 * request made while logged out runs after the next successful login, an earlier request is not
 * run again, and a request made while logged in runs at once.
 */
package com.eltetia.android.plan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.PlanApplication;
import com.eltetia.android.plan.list.ListTestBase;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.db.entity.PlanStatus;
import com.eltetia.android.plan.setting.SettingActivity;
import com.eltetia.android.plan.user.cache.UserCacheImpl;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.user.LoginState;
import com.luojilab.componentservice.user.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.privacy.PrivacyPrefs;

/** Phone number path: log in through the login page, add a plan under that uid, log out in the settings; the lists follow the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest {

    private static void idle() {
        // Disk work settles first so results it posts to the main thread are there for the looper
        // idle that follows.
        Disk.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills in the phone and code fields, taps login and waits for the outcome.
     */
    private static void submit(LoginActivity login, String tel, String code) {
        ((EditText) login.findViewById(R.id.edt_tel)).setText(tel);
        ((EditText) login.findViewById(R.id.edt_valid)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first view of the given type in child order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void logInAddAPlanAndLogOut() {
        PrivacyPrefs.Companion.getInstance().setAgreed(true);
        UserService users = Router.getInstance().getService(UserService.class);
        // With no installer set, the router gives the default phone number service.
        assertTrue(users instanceof DefaultUserService);
        List<LoginState> states = new ArrayList<>();
        users.getUserScope().loginState().subscribe(states::add);
        PlanEntity ferns = ListTestBase.makePlan("water the ferns", 0, 2, 0, 1_000L);
        PlanEntity note = ListTestBase.makePlan("old note", 0, 2, 0, 2_000L);
        // The second plan is moved to the recycle bin, so it shows there and not on the launcher
        // list.
        note.setStatus(PlanStatus.RECYCLE.getCode());
        Disk.run(() -> {
            PlanApplication.Companion.getInstance().getDatabase().planDao().updatePlans(Collections.singletonList(note));
            return null;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ListTestBase.settle(main);
        // While logged out, the launcher lists one active plan, the drawer shows a count of 1 and
        // the bin holds the old note.
        assertShows(main, Collections.singletonList("water the ferns"), Collections.singletonList("1"), Collections.singletonList("old note"));

        boolean[] loggedInAction = {false};
        // While logged out, loginAction starts LoginActivity and keeps the callback until a login
        // succeeds.
        new LoginMgr(main, context -> { loggedInAction[0] = true; return kotlin.Unit.INSTANCE; }).loginAction();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        submit(login, "12345", "1234");
        // This number is rejected with the tel_valid toast, and the login screen stays open
        // without logging in.
        assertEquals(main.getString(R.string.tel_valid), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(users.isLogin(main));

        submit(login, "13800138000", "1234");
        assertTrue(login.isFinishing());
        assertTrue(users.isLogin(main));
        assertEquals(13800138000L, users.getUid());
        // The uid is the number that was entered, and the user cache holds the same uid.
        assertEquals(13800138000L, UserCacheImpl.INSTANCE.getUserCacheInfo().getUid());
        assertFalse(users.getToken().isEmpty());
        assertEquals(LoginState.Login, states.get(states.size() - 1));
        assertTrue(loggedInAction[0]);
        ListTestBase.settle(main);
        // The new uid owns no plans, so every list is empty after login.
        assertShows(main, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());

        // A plan added from the launcher's input dialog is kept under the new uid.
        find(main.findViewById(R.id.plan_container), FloatingActionButton.class).performClick();
        idle();
        ((EditText) main.findViewById(R.id.editInput)).setText("call the bank");
        main.findViewById(R.id.tvSaveShoplist).performClick();
        idle();
        // The database is queried directly for active plans under the logged-in uid and the
        // current group.
        List<PlanEntity> plans = Disk.run(() -> PlanApplication.Companion.getInstance().getDatabase().planDao()
                .getActivePlans(13800138000L, com.eltetia.android.plan.group.GroupPrefs.Companion.getInstance().getGroupId()));
        assertEquals(1, plans.size());
        assertEquals("call the bank", plans.get(0).getTitle());

        shadowOf(main).clickMenuItem(R.id.setting);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        settings.findViewById(R.id.tv_logout).performClick();
        idle();
        assertFalse(users.isLogin(main));
        // Logging out resets the uid to 0 and shows the first user's lists again.
        assertEquals(0L, users.getUid());
        assertEquals(LoginState.Logout, states.get(states.size() - 1));
        ListTestBase.settle(main);
        assertShows(main, Collections.singletonList("water the ferns"), Collections.singletonList("1"), Collections.singletonList("old note"));

        // Logged out, a new request waits for the next log in (not the one before the log out),
        // the request made before is not run again, and a logged-in user's request runs at once.
        loggedInAction[0] = false;
        int[] runs = {0};
        new LoginMgr(main, context -> { runs[0]++; return kotlin.Unit.INSTANCE; }).loginAction();
        // The request is held, not run, while logged out.
        assertEquals(0, runs[0]);
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        submit(login, "13800138000", "1234");
        // The login runs the new request once, and the request from before the logout stays unrun.
        assertEquals(1, runs[0]);
        assertFalse(loggedInAction[0]);
        new LoginMgr(main, context -> { runs[0]++; return kotlin.Unit.INSTANCE; }).loginAction();
        // When logged in, loginAction runs its callback at once without opening the login screen.
        assertEquals(2, runs[0]);
    }

    /** The launcher's plan list, the drawer's group counts (the add row aside) and the recycle bin. */
    private static void assertShows(MainActivity main, List<String> plans, List<String> groupCounts, List<String> recycled) {
        assertEquals(plans, ListTestBase.titles(main));
        RecyclerView groups = ListTestBase.list(main, R.id.group_container);
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < groups.getAdapter().getItemCount() - 1; i++) {
            counts.add(((TextView) ((ViewGroup) groups.findViewHolderForAdapterPosition(i).itemView).getChildAt(1)).getText().toString());
        }
        assertEquals(groupCounts, counts);
        ListTestBase.menu(main, R.id.recycle_bin);
        assertEquals(recycled, ListTestBase.titles(main));
        main.getSupportFragmentManager().popBackStack();
        ListTestBase.settle(main);
    }
}
