package com.luojilab.component.basicres.imagepicker

import android.util.Log

/**
 * Logs every call at error level, whichever way isChecked goes.
 */
object CheckedStateLogger : c.n.a.o.a_2 {
    override fun a(isChecked: Boolean) {
        Log.e("isChecked", "onCheck: isChecked=$isChecked");
    }
}
