/*
 * Offers a static SimpleDraweeView extension that passes the URL to load, with no placeholder or
 * failure image.
 */
package com.luojilab.component.basicres.binding

import com.facebook.drawee.view.SimpleDraweeView
import com.luojilab.component.basicres.image.load

class BindingAdapters {

    companion object {

        @JvmStatic
        fun SimpleDraweeView.imageUrl(url: String?) {
            load(url)
        }
    }

}
