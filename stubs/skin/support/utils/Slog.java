// Stands in for skin-support's Slog (skin.support, not served by any Maven registry): the skin
// library's log, written only while DEBUG is on.
package skin.support.utils;

import android.util.Log;

public class Slog {
    public static boolean DEBUG = true;

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }
}
