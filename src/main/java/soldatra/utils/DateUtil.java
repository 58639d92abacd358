/*
 * Converts between epoch milliseconds, Date objects and formatted strings, using the shared
 * SimpleDateFormat fields or a format the caller passes in. Each Date-based method wraps or
 * unwraps the same millisecond value, so formatting and parsing round-trip whenever the string
 * matches the pattern.
 */
package soldatra.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    ////////////////////////////////////////////////////////////////////////////
    //                       Formats                                          //
    ////////////////////////////////////////////////////////////////////////////
    public final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Same pattern as dateTimeFormat without seconds; parsing through it yields a whole minute,
     * with seconds and milliseconds at zero.
     */
    public final static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Uses hyphens between every field, including between hour and minute.
     */
    public final static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault());

    /**
     * The instant at zero milliseconds since the Unix epoch.
     */
    public final static Date epochDate = new Date(0);

    static {
        new SimpleDateFormat("MM月dd日", Locale.getDefault());
        new SimpleDateFormat("M月d日", Locale.getDefault());
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        new SimpleDateFormat("yyyy年M月d日", Locale.getDefault());
        new SimpleDateFormat("M/d", Locale.getDefault());
        new SimpleDateFormat("MM-dd", Locale.getDefault());
        new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    ////////////////////////////////////////////////////////////////////////////
    //                       Convert from Millis                              //
    ////////////////////////////////////////////////////////////////////////////
    public static String formatMillis(long millis, SimpleDateFormat format) {
        // The millisecond count is read as time since the Unix epoch and printed in the format's
        // time zone, which is the default zone unless it was changed on the format object.
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formatMillisDefault(long millis) {
        // For example, 0 gives the epoch instant in yyyy-MM-dd HH:mm:ss form, and the text shifts
        // with the default time zone.
        return formatMillis(millis, dateTimeFormat);
    }

    ////////////////////////////////////////////////////////////////////////////
    //                       Convert to Millis                                //
    ////////////////////////////////////////////////////////////////////////////
    public static long parseMillis(String dateString, SimpleDateFormat inFormat) {
        // DateFormat.parse(String) reads from the start of the string and can succeed without
        // consuming trailing text.
        try {
            Date d = inFormat.parse(dateString);
            return d.getTime();
        } catch (ParseException e) {
            // A parse failure does not propagate: the stack trace is printed and control falls
            // through to return -1.
            e.printStackTrace();
        }
        return -1;
    }

    ////////////////////////////////////////////////////////////////////////////
    //                       Convert from Date                                //
    ////////////////////////////////////////////////////////////////////////////
    public static String formatDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static String formatDateDefault(Date date) {
        return formatDate(date, dateTimeFormat);
    }

    ////////////////////////////////////////////////////////////////////////////
    //                       Convert to Date                                  //
    ////////////////////////////////////////////////////////////////////////////
    public static Date parseDate(String dateString, SimpleDateFormat inFormat) {
        // A failed parse still returns a Date, built from -1, so the result is never null for a
        // ParseException.
        long millis = parseMillis(dateString, inFormat);
        return new Date(millis);
    }

    public static Date parseDateTime(String datetime) {
        // Expects the yyyy-MM-dd HH:mm:ss layout of dateTimeFormat.
        return parseDate(datetime, dateTimeFormat);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    ////////////////////////////////////////////////////////////////////////////
    //                         Current time                                   //
    ////////////////////////////////////////////////////////////////////////////
    public static long currentMillis() {
        return System.currentTimeMillis();
    }

}
