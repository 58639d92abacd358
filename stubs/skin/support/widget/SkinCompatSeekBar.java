// Stands in for skin-support's SkinCompatSeekBar (skin.support, not served by any Maven
// registry): a seek bar whose thumb tint is read through the current skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatSeekBar extends AppCompatSeekBar implements SkinCompatSupportable {
    private final int mTintResId;

    public SkinCompatSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public SkinCompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTintResId = SkinCompatTintHelper.loadTintResId(context, attrs, android.R.attr.thumbTint, defStyleAttr);
        applySkin();
    }

    @Override
    public void applySkin() {
        if (mTintResId != 0) {
            setThumbTintList(SkinCompatResources.getColorStateList(getContext(), mTintResId));
        }
    }
}
