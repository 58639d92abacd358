// Part of the skin-support-design stand-in (skin.support, not served by any Maven registry): an
// AppBarLayout whose background is read through the current skin.
package skin.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinMaterialAppBarLayout extends AppBarLayout implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper mBackgroundHelper = new SkinCompatBackgroundHelper(this);

    public SkinMaterialAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        mBackgroundHelper.applySkin();
    }
}
