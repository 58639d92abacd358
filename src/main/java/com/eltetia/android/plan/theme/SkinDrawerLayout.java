/*
 * A DrawerLayout that takes part in skin switching: construction passes its attributes to a
 * SkinCompatBackgroundHelper, and applySkin delegates to that helper.
 */
package com.eltetia.android.plan.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinDrawerLayout extends DrawerLayout implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public SkinDrawerLayout(Context context) {
        this(context, null);
    }

    @Override
    public void applySkin() {
        // Field initializers run only after super() returns, so this check covers a call made
        // while DrawerLayout is still being constructed.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public SkinDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors end here, so the helper always reads the attributes, with
        // defStyleAttr 0 when none was given.
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }
}
