/*
 * Drives the add-plan dialog from the plan list's FAB under Robolectric. It inserts a Work group
 * and then tries an empty title. Next it saves a plan with an importance, a group and a calendar
 * reminder, and then saves a plan with a title alone. Results are checked in the database, in the
 * content resolver's recorded inserts and in the list's rows. Helpers search view trees
 * depth-first, lay out the last popup so its rows exist, and call settle after each step.
 */
package com.eltetia.android.plan.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.recyclerview.widget.RecyclerView;

import app.privacy.PrivacyPrefs;
import com.eltetia.android.plan.data.DeviceCalendar;
import com.eltetia.android.plan.R;
import com.eltetia.android.plan.data.Disk;
import com.eltetia.android.plan.group.GroupPrefs;
import com.eltetia.android.plan.planlist.MainActivity;
import com.eltetia.android.plan.planlist.PlanApplication;
import com.eltetia.android.plan.planlist.db.entity.GroupEntity;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.user.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** The plan list's FAB opens the input dialog, and a user adds plans through it. */
@RunWith(RobolectricTestRunner.class)
public class AddPlanTest {

    @Test
    public void userAddsTwoPlansAndAnEmptyTitleIsRefused() {
        PlanApplication app = PlanApplication.Companion.getInstance();
        // The device's calendar holds no calendar or event yet.
        DeviceCalendar.install();
        // The group is inserted under the same uid that plan later uses to query, so both see the
        // same user's data.
        long uid = Router.getInstance().getService(UserService.class).getUid();
        GroupEntity work = new GroupEntity();
        // nanoTime gives an id unlikely to clash with groups already stored.
        work.setId(System.nanoTime());
        work.setName("Work");
        work.setUid(uid);
        // The insert goes through Disk.run, and the lambda returns null only because Disk.run
        // expects a value.
        Disk.run(() -> {
            app.getDatabase().groupDao().insert(work);
            return null;
        });
        PrivacyPrefs.Companion.getInstance().setAgreed(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        // Read before any adding, so it names the group a plan without a group choice should land
        // in.
        long current = GroupPrefs.Companion.getInstance().getGroupId();

        // An empty title is refused: a toast asks for text and the dialog stays open.
        fab(main).performClick();
        settle();
        // Saving with the title still empty.
        main.findViewById(R.id.tvSaveShoplist).performClick();
        settle();
        assertEquals(main.getString(R.string.input_content), ShadowToast.getTextOfLatestToast());
        // The dialog's fragment is still attached under its tag, so the refusal kept it open.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("InputFragment"));

        // A title with an importance, a group and a reminder time.
        ((EditText) main.findViewById(R.id.editInput)).setText("Pay rent");
        // Tab 0 picks importance, tab 1 the group and tab 2 the reminder, as the later checks of
        // their texts show.
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(0).view.performClick();
        settle();
        // The second row of the importance popup, which the checks below expect to store
        // importance 2 and show importance_two.
        popupRow(1).performClick();
        tabs.getTabAt(1).view.performClick();
        settle();
        RecyclerView groups = popupList();
        // Rows are plain TextViews. Only the row reading Work is clicked, and if none does, the
        // group check below fails.
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            View row = groups.findViewHolderForAdapterPosition(i).itemView;
            if ("Work".equals(((TextView) row).getText().toString())) {
                row.performClick();
            }
        }
        // The reminder tab first explains and asks for the calendar permission, which the user grants.
        tabs.getTabAt(2).view.performClick();
        settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the explanation dialog leads to the permission request read next.
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Granting in the shadow app makes later permission checks pass, and the activity is then
        // told by hand, since Robolectric does not deliver the result itself.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        AlertDialog dateDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Months are zero-based, so Calendar.MARCH is 2, and the picker is set to 14 March 2031.
        find(dateDialog.getWindow().getDecorView(), DatePicker.class).updateDate(2031, Calendar.MARCH, 14);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming the date brings up a second dialog for the time, read as the latest alert
        // dialog.
        AlertDialog timeDialog = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker timePicker = find(timeDialog.getWindow().getDecorView(), TimePicker.class);
        timePicker.setHour(9);
        timePicker.setMinute(30);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(main.getString(R.string.importance_two), tabs.getTabAt(0).getText().toString());
        assertEquals("Work", tabs.getTabAt(1).getText().toString());
        main.findViewById(R.id.tvSaveShoplist).performClick();
        settle();
        Calendar reminder = Calendar.getInstance();
        // clear() zeroes every field first, so the expected value is exactly 14 March 2031
        // 09:30:00.000 local time, with no seconds left over from now.
        reminder.clear();
        reminder.set(2031, Calendar.MARCH, 14, 9, 30);
        PlanEntity rent = plan(work.getId(), "Pay rent");
        assertEquals(2, rent.getImportance());
        // The stored notice time must equal that moment exactly, so it also carries zero seconds
        // and milliseconds.
        assertEquals(reminder.getTime(), rent.getNoticeTime());
        // The dialog and the keyboard are gone, and the reminder went into the calendar.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("InputFragment"));
        // Reads the shadow input manager, which tracks whether the soft keyboard was last shown or
        // hidden.
        assertFalse(shadowOf((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        ShadowContentResolver.InsertStatement event = insertInto(app, CalendarContract.Events.CONTENT_URI);
        assertEquals("Pay rent", event.getContentValues().getAsString(CalendarContract.Events.TITLE));
        // DTSTART must equal the reminder in epoch millis.
        assertEquals(reminder.getTimeInMillis(), (long) event.getContentValues().getAsLong(CalendarContract.Events.DTSTART));
        // The app's own calendar, made first, is inserted as its sync adapter, as the provider requires.
        android.net.Uri calendar = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri();
        // The first recorded insert is the app's own calendar. The paths are compared so the query
        // string is checked on its own in the next line.
        assertEquals(CalendarContract.Calendars.CONTENT_URI.getPath(), calendar.getPath());
        assertEquals("true", calendar.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER));

        // A title alone goes into the current group with the first importance and no reminder.
        fab(main).performClick();
        settle();
        // The new dialog starts with an empty field, so nothing from Pay rent carries over.
        assertEquals("", ((EditText) main.findViewById(R.id.editInput)).getText().toString());
        ((EditText) main.findViewById(R.id.editInput)).setText("Water plants");
        main.findViewById(R.id.tvSaveShoplist).performClick();
        settle();
        // Queried in the group read at the start, not in Work.
        PlanEntity water = plan(current, "Water plants");
        assertEquals(1, water.getImportance());
        assertFalse(water.hasReminder());
        assertTrue(shown(main, "Water plants"));
        // Pay rent went into Work, and the test expects it not to be among the list's rows.
        assertFalse(shown(main, "Pay rent"));
    }

    private static PlanEntity plan(long groupId, String title) {
        // Uses the same user id as the group insert.
        long uid = Router.getInstance().getService(UserService.class).getUid();
        List<PlanEntity> plans = Disk.run(() -> PlanApplication.Companion.getInstance().getDatabase()
                .planDao().getActivePlans(uid, groupId));
        // Takes the first active plan with exactly this title in that group, and orElseThrow fails
        // the test there when none exists.
        return plans.stream().filter(p -> title.equals(p.getTitle())).findFirst().orElseThrow();
    }

    private static ShadowContentResolver.InsertStatement insertInto(PlanApplication app, android.net.Uri uri) {
        // Exact Uri equality, so an insert carrying extra query parameters would not match. The
        // first match is returned, and orElseThrow fails when there is none.
        return shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .filter(s -> uri.equals(s.getUri())).findFirst().orElseThrow();
    }

    /** Whether the plan list shows a row with this title. */
    private static boolean shown(MainActivity main, String title) {
        // Reads each adapter position's bind_plan_title from the first RecyclerView under
        // plan_container.
        RecyclerView list = find(main.findViewById(R.id.plan_container), RecyclerView.class);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) row.findViewById(R.id.bind_plan_title)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private static FloatingActionButton fab(MainActivity main) {
        // The first FAB found under plan_container.
        return find(main.findViewById(R.id.plan_container), FloatingActionButton.class);
    }

    /** The list in the selector popup shown last, laid out. */
    private static RecyclerView popupList() {
        // The popup is taken from the application's shadow, and the assertion fails the step if it
        // is not on screen.
        PopupWindow popup = shadowOf(PlanApplication.Companion.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View root = popup.getContentView();
        // A RecyclerView creates no view holders until it is laid out. Measuring at most 1080 by
        // 2000 and laying out at the measured size lets findViewHolderForAdapterPosition return
        // rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // The popup's content view is the list itself.
        return (RecyclerView) root;
    }

    private static View popupRow(int position) {
        return popupList().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search that returns the view itself if it has the type, else the first match
     * among its children in order, or null when nothing matches.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets background work and the main looper, with its short delays, finish. */
    private static void settle() {
        Disk.settle(Duration.ofMillis(100));
    }
}
