// Part of the skin-support stand-in (skin.support, not served by any Maven registry): finds the
// colour resource a check box or seek bar is tinted with (its tint attribute, else the theme's
// colorAccent) so that it can be read again through the skin.
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

class SkinCompatTintHelper {

    static int loadTintResId(Context context, AttributeSet attrs, int tintAttr, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{tintAttr}, defStyleAttr, 0);
        int resId = a.getResourceId(0, 0);
        a.recycle();
        if (resId == 0) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)) {
                resId = value.resourceId;
            }
        }
        return resId;
    }
}
