// Part of the skin-support-cardview stand-in (skin.support, not served by any Maven registry): a
// CardView whose cardBackgroundColor resource is read through the current skin.
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatCardView extends CardView implements SkinCompatSupportable {
    private final int mBackgroundColorResId;

    public SkinCompatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{androidx.cardview.R.attr.cardBackgroundColor});
        mBackgroundColorResId = a.getResourceId(0, 0);
        a.recycle();
        applySkin();
    }

    @Override
    public void applySkin() {
        if (mBackgroundColorResId != 0) {
            setCardBackgroundColor(SkinCompatResources.getColorStateList(getContext(), mBackgroundColorResId));
        }
    }
}
