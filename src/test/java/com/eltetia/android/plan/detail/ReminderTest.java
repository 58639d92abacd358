package com.eltetia.android.plan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.eltetia.android.plan.data.DeviceCalendar;
import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.style.OptionViewBindings;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailActivity;
import com.eltetia.android.plan.planlist.ui.detail.SettingDelegate;
import com.luojilab.component.basicres.widget.OptionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends DetailTestBase {

    /** Set, change and clear the reminder; the plan's calendar event follows, and a remark typed after keeps it. */
    @Test
    public void setChangeAndClearReminder() {
        // The permissions are granted before the page opens, so the page can go on to write
        // calendar events.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The shadow records each insert, update and delete statement sent to the calendar, and
        // the asserts below search those records.
        ShadowContentResolver calendar = shadowOf(app().getContentResolver());
        // The device's calendar holds no calendar or event yet.
        DeviceCalendar.install();
        PlanEntity plan = makePlan("dentist");
        long planId = plan.getPlanId();
        PlanDetailActivity activity = open(planId);

        // The first option's value view sets the reminder, on the 15th of month index 0 of 2030 at
        // 9:30.
        long first = pick(option(activity, 0).getChildAt(0), 2030, 9);
        // The remark is typed after the reminder, so its save must keep the notice time.
        type(activity.findViewById(R.id.edt_content), "bring the card");
        assertEquals(first, readPlan(planId).getNoticeTime().getTime());
        // A first reminder only inserts an event, and that event carries the plan id as its
        // location and the picked millis as its start.
        assertTrue(calendar.getDeleteStatements().isEmpty());
        assertTrue(calendar.getInsertStatements().stream().anyMatch(s ->
                String.valueOf(planId).equals(s.getContentValues().getAsString(CalendarContract.Events.EVENT_LOCATION))
                        && first == s.getContentValues().getAsLong(CalendarContract.Events.DTSTART)));

        activity = open(planId);
        assertEquals(OptionViewBindings.DateFormatter.formatDate(new Date(first)), option(activity, 0).getText().toString());
        // The second option's value view changes the time, which is expected to update the
        // existing event selected by the plan id.
        long second = pick(option(activity, 1).getChildAt(0), 2031, 18);
        assertEquals(second, readPlan(planId).getNoticeTime().getTime());
        assertTrue(calendar.getUpdateStatements().stream().anyMatch(s ->
                String.valueOf(planId).equals(s.getSelectionArgs()[0])
                        && second == s.getContentValues().getAsLong(CalendarContract.Events.DTSTART)));

        activity = open(planId);
        // The option's second child is its clear button.
        option(activity, 0).getChildAt(1).performClick();
        settle();
        assertFalse(readPlan(planId).hasReminder());
        assertTrue(calendar.getDeleteStatements().stream().anyMatch(s ->
                String.valueOf(planId).equals(s.getSelectionArgs()[0])));
        // On a newly opened page, the clear button is gone once no reminder is set.
        assertEquals(View.GONE, option(open(planId), 0).getChildAt(1).getVisibility());
    }

    /**
     * The setting row's first child holds the option views in order, and index picks one of them.
     */
    private static OptionView option(PlanDetailActivity activity, int index) {
        ViewGroup row = (ViewGroup) rowOf(activity, SettingDelegate.ViewHolder.class);
        return (OptionView) ((ViewGroup) row.getChildAt(0)).getChildAt(index);
    }

    /** Clicks the value, answers the date dialog then the time dialog; returns the picked millis. */
    private static long pick(View value, int year, int hour) {
        value.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dateDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Month 0 is January, and the day is fixed at 15, so only the year and the hour vary
        // between calls.
        find(dateDialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, 0, 15);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog timeDialog = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker time = find(timeDialog.getWindow().getDecorView(), TimePicker.class);
        time.setHour(hour);
        time.setMinute(30);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the save and the calendar write finish before the caller reads them.
        settle();
        Calendar expected = Calendar.getInstance();
        // clear() zeroes every field, so seconds and millis are 0 and the result matches a picker
        // that only sets minutes. The local time zone is used, and the page is expected to store
        // the same millis.
        expected.clear();
        expected.set(year, 0, 15, hour, 30);
        return expected.getTimeInMillis();
    }

    /**
     * Depth-first search that returns the first view of the given type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
