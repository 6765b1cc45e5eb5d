/*
 * Treats both buttons of a WithoutFoxDialog alike: either one only cancels the dialog.
 */
package com.zenvevio.course.am.ai

import android.app.Dialog

import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog

class BackDialogListener : WithoutFoxDialog.dialogOnClickListener {
    override fun leftBtnOnclick(dialog: Dialog) {
        dialog.cancel()
    }

    override fun rightBtnOnclick(dialog: Dialog) {
        dialog.cancel()
    }
}
