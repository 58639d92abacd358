/*
 * Extends SimpleDraweeView with a load call that sets optional placeholder and failure images,
 * where 0 means none, then sets the URI.
 */
package com.luojilab.component.basicres.image

import com.facebook.drawee.view.SimpleDraweeView

/**
 * 图片加载工具类，这里仅做基本用法包装
 */

fun SimpleDraweeView.load(url: String?, placeholder: Int = 0, error: Int = 0) {
    if (placeholder != 0) {
        hierarchy.setPlaceholderImage(placeholder)
    }
    if (error != 0) {
        hierarchy.setFailureImage(error)
    }
    setImageURI(url)
}
