package com.eltetia.android.plan.planlist.ui.activity

import android.content.DialogInterface

/**
 * Dismisses the dialog when a button is clicked.
 */
object DismissDialogListener : DialogInterface.OnClickListener {

    /**
     * Every button dismisses alike, since which is never read.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
