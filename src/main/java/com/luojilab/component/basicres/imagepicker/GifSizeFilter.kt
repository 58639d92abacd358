package com.luojilab.component.basicres.imagepicker

import android.content.Context
import com.luojilab.component.basicres.StringIds
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils

// Rejects GIFs below the minimum dimensions or above the maximum file size.
class GifSizeFilter(
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxSize: Int
) :
    Filter() {
    /**
     * Only the GIF type is returned, so this filter is consulted for GIFs alone.
     */
    override fun constraintTypes(): HashSet<MimeType> {
        return GifTypeSet()
    }

    class GifTypeSet() : HashSet<MimeType>() {
        init {
            add(MimeType.GIF)
        }
    }

    override fun filter(
        context: Context,
        item: Item
    ): IncapableCause? {
        // A null result means no error; when needFiltering(context, item) is false the item is passed without
        // checking its size.
        if (!needFiltering(context, item)) {
            return null
        }
        val size = PhotoMetadataUtils.getBitmapBound(
            context.contentResolver,
            item.getContentUri()
        )
        // Fails if either side is below the minimum or item.size is above maxSize; the message shows
        // minWidth and the converted maxSize.
        return if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            IncapableCause(
                1, context.getString(
                    StringIds.error_gif,
                    minWidth,
                    PhotoMetadataUtils.getSizeInMB(maxSize.toLong()).toString()
                )
            )
        } else null
    }
}
