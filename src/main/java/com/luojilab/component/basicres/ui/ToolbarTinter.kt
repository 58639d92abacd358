/*
 * Recolors the toolbar's overflow icon and the action bar's back arrow with one color resource.
 * The two parts are independent: a null toolbar or action bar skips only its own part, and a
 * drawable that fails to load skips its tint. The color argument is a resource id resolved through
 * ContextCompat.getColor, not a packed color value as in the progress and seek bar tinters.
 */
package com.luojilab.component.basicres.ui

import android.graphics.PorterDuff
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.luojilab.component.basicres.DrawableIds

object ToolbarTinter {
    fun tintNavigationIcons(
        actionbar: ActionBar?,
        toolbar: Toolbar?,
        color: Int,
        canBack: Boolean
    ) {
        if (null != toolbar) {
            val overflowDrawable =
                ContextCompat.getDrawable(
                    toolbar.context,
                    DrawableIds.abc_ic_menu_overflow_material
                )
            if (null != overflowDrawable) {
                // SRC_ATOP keeps the icon's alpha shape and replaces only its color.
                overflowDrawable.setColorFilter(
                    ContextCompat.getColor(toolbar.context, color),
                    PorterDuff.Mode.SRC_ATOP
                )
                toolbar.overflowIcon = overflowDrawable
            }
        }
        actionbar?.let {
            val backDrawable =
                ContextCompat.getDrawable(it.themedContext, DrawableIds.abc_ic_ab_back_material)
            if (null != backDrawable) {
                backDrawable.setColorFilter(
                    ContextCompat.getColor(it.themedContext, color),
                    PorterDuff.Mode.SRC_ATOP
                )
                // The tinted back drawable goes to setHomeAsUpIndicator only when canBack is false; otherwise it
                // is built and then not used.
                if (!canBack) {
                    it.setHomeAsUpIndicator(backDrawable)
                }
            }
        }
    }
}
