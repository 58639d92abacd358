// Stands in for skin-support's SkinCompatResources (skin.support, not served by any Maven
// registry): reads a resource through the current skin; under a built-in skin named key a
// resource <name> reads as <name>_<key> where that exists.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

public class SkinCompatResources {

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, getTargetResId(context, resId));
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, getTargetResId(context, resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, getTargetResId(context, resId));
    }

    private static int getTargetResId(Context context, int resId) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager == null || manager.getCurStrategy() != SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN
                || manager.getCurSkinName().isEmpty()) {
            return resId;
        }
        Resources res = context.getResources();
        int targetId = res.getIdentifier(res.getResourceEntryName(resId) + "_" + manager.getCurSkinName(),
                res.getResourceTypeName(resId), res.getResourcePackageName(resId));
        return targetId != 0 ? targetId : resId;
    }
}
