/*
 * Colors layer 1 of a SeekBar's LayerDrawable progress drawable in SRC mode, then invalidates so
 * the new tint is drawn.
 */
package com.luojilab.component.basicres.ui

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.widget.SeekBar

object SeekBarTinter {
    fun setProgressColor(seekBar: SeekBar, color: Int) {
        val progressDrawable = seekBar.progressDrawable as LayerDrawable
        progressDrawable.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC)
        seekBar.invalidate()
    }
}
