/*
 * Logs the path list at error level whenever the picker reports a selection; the uris are not
 * logged.
 */
package com.luojilab.component.basicres.imagepicker

import android.net.Uri
import android.util.Log
import com.zhihu.matisse.listener.OnSelectedListener

object SelectedPathLogger : OnSelectedListener {
    override fun onSelected(
        uris: MutableList<Uri>,
        pathList: MutableList<String>
    ) {
        Log.e("onSelected", "onSelected: pathList=$pathList")
    }
}
