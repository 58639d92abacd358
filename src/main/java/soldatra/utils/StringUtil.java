/*
 * Null-tolerant emptiness checks plus a display width that counts non-ASCII characters double.
 */
package soldatra.utils;

public class StringUtil {

    /**
     * Get the width of String. Characters that fit in a single byte count 1,
     * all others (such as Chinese characters) count 2.
     */
    public static int getDisplayWidth(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        // Example: "a中" has length 2 and one wide char, giving width 3.
        int count = str.length();
        int wideChars = countWideChars(str);
        return count + wideChars;
    }

    public static int countWideChars(String str) {
        char[] chars = str.toCharArray();
        int ret = 0;
        for (int i = 0; i < chars.length; i++) {
            // Casting to byte and back sign-extends, so only chars 0 to 127 survive unchanged; 'é'
            // (0xE9) becomes 0xFFE9 and counts as wide.
            if ((char) (byte) chars[i] != chars[i]) {
                ret++;
            }
        }
        return ret;
    }

    ////////////////////////////////////////////////////////////////////////////
    //                        For java.lang.String                            //
    ////////////////////////////////////////////////////////////////////////////
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value){
        // Returns false for null and for "".
        if (value == null){
            return false;
        }
        return !isEmpty(value);
    }
}
