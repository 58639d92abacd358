/*
 * Draws a divider drawable across the RecyclerView's padded width at the bottom edge of each
 * visible item except the adapter's last. The drawing happens in onDrawOver, so the divider paints
 * over item content instead of taking reserved space.
 */
package com.luojilab.component.basicres.decoration

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.luojilab.component.basicres.R
import kotlin.math.roundToInt

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerHeight = context.resources.getDimensionPixelOffset(R.dimen.divider_height)
    private val divider = ContextCompat.getDrawable(context, R.drawable.divider)!!

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(view)
            val lastPos = parent.adapter!!.itemCount - 1
            // This skips the last item and NO_POSITION (-1) views; with 5 items, only positions 0
            // to 3 get a divider.
            if (pos in 0 until lastPos) {
                val params = view.layoutParams as RecyclerView.LayoutParams
                // Adding translationY keeps the divider with items while they animate.
                val bottom = view.bottom + params.bottomMargin + view.translationY.roundToInt()
                val top = bottom - dividerHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
