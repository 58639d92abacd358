/*
 * Tints layer 1 of a ProgressBar's progress drawable in SRC mode; the drawable must be a
 * LayerDrawable or the cast throws ClassCastException.
 */
package com.luojilab.component.basicres.ui

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.widget.ProgressBar

object ProgressBarTinter {
    fun setProgressColor(progressBar: ProgressBar,color: Int) {
        val progressDrawable = progressBar.progressDrawable as LayerDrawable
        progressDrawable.getDrawable(1).let {
            it?.setColorFilter(color, PorterDuff.Mode.SRC)
        }
        progressBar.invalidate()
    }
}
