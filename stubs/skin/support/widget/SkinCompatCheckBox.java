// Stands in for skin-support's SkinCompatCheckBox (skin.support, not served by any Maven
// registry): a check box whose button tint is read through the current skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatCheckBox extends AppCompatCheckBox implements SkinCompatSupportable {
    private final int mTintResId;

    public SkinCompatCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTintResId = SkinCompatTintHelper.loadTintResId(context, attrs, android.R.attr.buttonTint, defStyleAttr);
        applySkin();
    }

    @Override
    public void applySkin() {
        if (mTintResId != 0) {
            CompoundButtonCompat.setButtonTintList(this, SkinCompatResources.getColorStateList(getContext(), mTintResId));
        }
    }
}
