package soldatra.utils;

/**
 * Time formatting read by the bindings; the work is done by DateUtil.
 */
public class TimeUtils {

    public static String format(long millis) {
        return DateUtil.formatMillisDefault(millis);
    }
}
