/*
 * Mirrors app items into the device calendar through the CalendarContract provider, keying each
 * event by writing the item's eventKey into EVENT_LOCATION. addEvent first gets a calendar id
 * through getOrCreateCalendarId, which queries for a calendar and, if none is found, inserts one
 * as a sync adapter. It then either inserts the event with a zero-minute alert reminder or, when
 * an event with that key already exists, hands off to updateEvent. updateEvent and deleteEvent
 * match rows by the same EVENT_LOCATION key, and each public method returns silently when a
 * calendar permission it checks is not granted.
 */
package soldatra.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.provider.CalendarContract
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object CalendarUtil {

    /**
     * Creates a calendar and returns its row id narrowed to Int, or -1 when the provider returns
     * no URI for the insert.
     */
    @SuppressLint("MissingPermission")
    private fun insertCalendar(context: Context): Int {
        val values  = ContentValues()

        values.put(CalendarContract.Calendars.NAME, "DayTimer")
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, "planner@mail.example")
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.example.android.plan")
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "DayTimer")
        values.put(CalendarContract.Calendars.VISIBLE, 1)
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.RED)
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, "planner@mail.example")
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        var uri  = CalendarContract.Calendars.CONTENT_URI
        // The provider accepts new calendars only from a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER together with the same account name and type put in the values.
        uri  = uri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "planner@mail.example")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.example.android.plan")
            .build()
        uri = context.contentResolver.insert(uri, values)
        return if (uri == null) -1 else ContentUris.parseId(uri).toInt()
    }

    /**
     * Inserts a calendar only when the query returns -1; the result stays -1 if that insert also
     * fails.
     */
    private fun getOrCreateCalendarId(context: Context): Int {
        val calendarId = queryCalendarId(context)

        return if (calendarId < 0) insertCalendar(context) else calendarId
    }

    /**
     * Takes the _ID of the last row with calendars sorted by access level ascending, so the
     * calendar with the highest access level is chosen; returns -1 for a null or empty cursor. No
     * selection is given, so any calendar on the device can be returned, not only one created
     * here.
     */
    @SuppressLint("MissingPermission")
    private fun queryCalendarId(context: Context): Int {
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, null,
            null, null, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " ASC "
        )
        cursor?.use {
            if (cursor.count > 0) {
                cursor.moveToLast()
                val calendarId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
                return@queryCalendarId calendarId
            }
        }

        return -1
    }

    @SuppressLint("MissingPermission")
    fun updateEvent(context: Context, eventKey: Long, title: String?, startTime: Long, endTime: Long) {
        // Only WRITE_CALENDAR is checked here, while addEvent also requires READ_CALENDAR.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)) return

        // The stored end is one hour after endTime, so an endTime of 10:00 gives a DTEND of 11:00;
        // addEvent applies the same shift, so both paths write matching ranges.
        val dtEnd = endTime + TimeUnit.HOURS.toMillis(1)
        val values = ContentValues()

        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DTSTART, startTime)
        values.put(CalendarContract.Events.DTEND, dtEnd)

        val selection = CalendarContract.Events.EVENT_LOCATION + "=?"
        // Updates every event whose EVENT_LOCATION equals the key, in any calendar; result is the
        // number of rows changed, 0 when none match.
        val result = context.contentResolver.update(
            CalendarContract.Events.CONTENT_URI, values, selection,
            arrayOf(eventKey.toString())
        )
        Log.i("CalendarUtil", "更新事件$eventKey" + "结果:" + result)
    }

    @SuppressLint("MissingPermission")
    fun addEvent(context: Context, eventKey: Long, title: String?, startTime: Long, endTime: Long) {
        // Both permissions are needed because the method queries existing events before it writes.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
            || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)) {
            return
        }

        val calendarId = getOrCreateCalendarId(context)
        // Stops when no calendar could be found or created.
        if (calendarId < 0) return

        val dtEnd = endTime + TimeUnit.HOURS.toMillis(1)
        val values = ContentValues()

        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DTSTART, startTime)
        values.put(CalendarContract.Events.DTEND, dtEnd)

        // 防止插入重复事项
        val selection = CalendarContract.Events.EVENT_LOCATION + "=?"
        // Only the row count of this query is used, to choose between insert and update.
        val cursor = context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI, null, selection,
            arrayOf(eventKey.toString()), CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " ASC "
        )

        // A null cursor skips both the insert and the update.
        cursor?.use {
            if (cursor.count == 0) {
                // These fields are added only on the insert path, so an update leaves the
                // calendar, key, alarm flag and time zone of the existing event unchanged.
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
                values.put(CalendarContract.Events.EVENT_LOCATION, eventKey.toString())
                values.put(CalendarContract.Events.HAS_ALARM, 1)
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)

                if (eventUri != null) {
                    val eventId = ContentUris.parseId(eventUri)
                    Log.i("CalendarUtil", "添加事项ID：" + eventId)

                    // The reminder is linked to the newly created event id, and a MINUTES value of
                    // 0 fires the alert at the start time.
                    val reminderValues = ContentValues()
                    reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId)
                    reminderValues.put(CalendarContract.Reminders.MINUTES, 0)  //提前N时间提醒
                    reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                    val eventReminderUri = context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
                    if (eventReminderUri != null) {
                        Log.i("CalendarUtil", "添加事件提醒ID：" + ContentUris.parseId(eventReminderUri))
                    }
                }
            } else {
                // A key that already exists turns the call into an update, so calling addEvent
                // twice with the same key refreshes the event's title and times instead of
                // inserting a second copy.
                updateEvent(context, eventKey, title, startTime, endTime)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun deleteEvent(context: Context, eventKey: Long) {
        // Deletes every event whose EVENT_LOCATION equals the key; result is the number of rows
        // removed, 0 when none match.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)) return

        val selection = CalendarContract.Events.EVENT_LOCATION + "=?"
        val result = context.contentResolver.delete(CalendarContract.Events.CONTENT_URI, selection,
            arrayOf(eventKey.toString()))
        Log.i("CalendarUtil", "删除事件$eventKey" + "结果:" + result)
    }
}
