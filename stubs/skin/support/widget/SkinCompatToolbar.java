// Part of the skin-support stand-in (skin.support, not served by any Maven registry): a toolbar
// whose background is read through the current skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class SkinCompatToolbar extends Toolbar implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper mBackgroundHelper = new SkinCompatBackgroundHelper(this);

    public SkinCompatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundHelper.loadFromAttributes(attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    @Override
    public void applySkin() {
        mBackgroundHelper.applySkin();
    }
}
