/*
 * Chains two AlertDialogs: the date dialog's confirm button builds and shows the time dialog, and
 * the time dialog's confirm hands the result to the listener. Both steps write into one Calendar
 * captured when show runs, so the date picked first carries into the second step. The cancel
 * buttons of both dialogs, and a back or outside cancel of either, end in listener.onCancel.
 */
package com.luojilab.component.basicres.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.luojilab.component.basicres.StringIds;

import java.util.Calendar;

/**
 * Asks for a date, then a time of day, and hands back the moment as epoch millis.
 */
public final class DateTimePicker {

    public interface OnTimePickListener {
        void onCancel();

        void onTimePicked(long millis);
    }

    public static void show(Context context, OnTimePickListener listener) {
        // Starts at the current moment; the date step overwrites year, month and day but leaves
        // the current time until the time step sets it.
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = new DatePicker(context);
        new AlertDialog.Builder(context)
                .setTitle(StringIds.date)
                .setView(datePicker)
                .setNegativeButton(StringIds.cancel, (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .setPositiveButton(StringIds.confirm, (dialog, which) -> {
                    // DatePicker months run 0 to 11, which is what Calendar.set expects, so no
                    // shift is needed: picking 14 March passes month 2.
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    TimePicker timePicker = new TimePicker(context);
                    new AlertDialog.Builder(context)
                            .setTitle(StringIds.time)
                            .setView(timePicker)
                            .setNegativeButton(StringIds.cancel, (d, w) -> listener.onCancel())
                            .setOnCancelListener(d -> listener.onCancel())
                            .setPositiveButton(StringIds.confirm, (d, w) -> {
                                // The picker's hour runs 0 to 23, so it goes into HOUR_OF_DAY
                                // rather than the 12-hour HOUR field.
                                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                                calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                                // Seconds and milliseconds are zeroed so that picking 9:30 yields
                                // exactly 9:30:00.000, not 9:30 plus the seconds the Calendar held
                                // when show ran.
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                listener.onTimePicked(calendar.getTimeInMillis());
                            })
                            .show();
                })
                .show();
    }
}
