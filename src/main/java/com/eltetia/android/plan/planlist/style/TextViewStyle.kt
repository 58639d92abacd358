/*
 * Provides TextView extensions for drawing text in a done state: one sets or clears
 * strike-through, the other picks the text colour.
 */
package com.eltetia.android.plan.planlist.style

import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eltetia.android.plan.R

/**
 * 是否需要显示删除线
 */
fun TextView.deleteLine(needDeleteLine: Boolean) {
    if (needDeleteLine) {
        this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        // Only the strike-through bit is cleared, so any other paint flags stay as they were.
        this.paintFlags = this.paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
    }
}

/**
 * normalColor is a colour resource id resolved through ContextCompat. When requireDeleteLine is
 * true, color_dddddd is used and normalColor is ignored.
 */
fun TextView.color(requireDeleteLine: Boolean, normalColor: Int = R.color.color_212121) {
    setTextColor(
        ContextCompat.getColor(
            context,
            if (requireDeleteLine) R.color.color_dddddd else normalColor
        )
    )
}
