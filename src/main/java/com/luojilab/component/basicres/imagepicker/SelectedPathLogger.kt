package com.luojilab.component.basicres.imagepicker

import android.net.Uri
import android.util.Log

/**
 * Logs pathList at error level on every call; uris are not logged.
 */
object SelectedPathLogger : c.n.a.o.c_2 {
    override fun a(
        uris: MutableList<Uri>,
        pathList: MutableList<String>
    ) {
        Log.e("onSelected", "onSelected: pathList=$pathList")
    }
}
