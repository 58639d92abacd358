// Stands in for skin-support's SkinCompatBackgroundHelper (skin.support, not served by any Maven
// registry): keeps a view's android:background resource and sets it again through the skin.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper {
    private final View mView;
    private int mBackgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        mBackgroundResId = a.getResourceId(0, 0);
        a.recycle();
        applySkin();
    }

    public void applySkin() {
        if (mBackgroundResId != 0) {
            mView.setBackground(SkinCompatResources.getDrawable(mView.getContext(), mBackgroundResId));
        }
    }
}
