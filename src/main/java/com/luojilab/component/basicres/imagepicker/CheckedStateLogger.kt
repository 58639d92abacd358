/*
 * Logs each onCheck call from the picker, with its flag, at error log level.
 */
package com.luojilab.component.basicres.imagepicker

import android.util.Log
import com.zhihu.matisse.listener.OnCheckedListener

object CheckedStateLogger : OnCheckedListener {
    override fun onCheck(isChecked: Boolean) {
        Log.e("isChecked", "onCheck: isChecked=$isChecked");
    }
}
