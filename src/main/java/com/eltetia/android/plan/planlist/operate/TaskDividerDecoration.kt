/*
 * Draws inset horizontal dividers under normal task rows in a RecyclerView. Sizes and the drawable
 * are read from resources once, at construction. onDraw then reuses that one drawable for each
 * visible child and asks the adapter for row type and position.
 */
package com.eltetia.android.plan.planlist.operate

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.eltetia.android.plan.R
import com.eltetia.android.plan.planlist.ui.detail.TaskType
import kotlin.math.roundToInt

class TaskDividerDecoration constructor(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerHeight = context.resources.getDimensionPixelOffset(R.dimen.divider_height)
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.divider)!!
    private val sideMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.dp_16)

    // Draws a divider at the bottom of every normal task item except the last adapter item.
    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)
            val adapter = parent.adapter!!
            val lastIndex = adapter.itemCount - 1
            // Only positions from 0 up to, but excluding, lastIndex pass; NO_POSITION (-1) for a
            // child being removed fails, and every row fails when the adapter has 0 or 1 items.
            if (index in 0 until lastIndex) {
                val itemViewType = adapter.getItemViewType(index)
                if (itemViewType == TaskType.TASK_NORMAL.ordinal) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // Adding translationY keeps the divider moving with its row during animations;
                    // for example, bottom 300, margin 0 and translationY 12.4 give 312.
                    val dividerBottom: Int = child.bottom + params.bottomMargin +
                            child.translationY.roundToInt()
                    val dividerTop: Int = dividerBottom - dividerHeight
                    divider.setBounds(dividerLeft + sideMargin, dividerTop,
                        dividerRight - sideMargin, dividerBottom)
                    divider.draw(canvas)
                }
            }
        }
    }
}
