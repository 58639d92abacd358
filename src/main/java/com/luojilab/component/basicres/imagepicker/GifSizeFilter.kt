package com.luojilab.component.basicres.imagepicker

import android.content.Context
import com.luojilab.component.basicres.StringIds

// Rejects GIFs below the minimum dimensions or above the maximum file size.
class GifSizeFilter(
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxSize: Int
) :
    c.n.a.m.a_2() {
    /**
     * Only the GIF type is returned, so this filter is consulted for GIFs alone.
     */
    override fun a(): HashSet<c.n.a.b_2> {
        return GifTypeSet()
    }

    class GifTypeSet() : HashSet<c.n.a.b_2>() {
        init {
            add(c.n.a.b_2.GIF)
        }
    }

    override fun a(
        context: Context,
        item: c.n.a.n.a.d_2
    ): c.n.a.n.a.c_2? {
        // A null result means no error; when b(context, item) is false the item is passed without
        // checking its size.
        if (!b(context, item)) {
            return null
        }
        val size = c.n.a.n.d.d_2.a(
            context.contentResolver,
            item.a()
        )
        // Fails if either side is below the minimum or item.X5 is above maxSize; the message shows
        // minWidth and the converted maxSize.
        return if (size.x < minWidth || size.y < minHeight || item.X5 > maxSize) {
            c.n.a.n.a.c_2(
                1, context.getString(
                    StringIds.error_gif,
                    minWidth,
                    c.n.a.n.d.d_2.a(maxSize).toString()
                )
            )
        } else null
    }
}
