/*
 * A SwitchCompat whose setColors replaces both tint lists, using the given colours when checked
 * and fixed greys otherwise.
 */
package com.luojilab.component.basicres.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * A SwitchCompat whose checked thumb and track colours can be set in code.
 */
class TintSwitchCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    fun setColors(thumbColor: Int, trackColor: Int) {
        // A ColorStateList takes the first state set that matches, so the checked entry comes
        // before the empty set, which matches everything and acts as the fallback.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        thumbTintList = ColorStateList(states, intArrayOf(thumbColor, Color.LTGRAY))
        trackTintList = ColorStateList(states, intArrayOf(trackColor, Color.GRAY))
    }
}
