/*
 * Keeps one shared loading dialog. Show creates it only when none exists, and the dismiss listener
 * clears the field so the next show builds a fresh one.
 */
package app.helper

import android.content.DialogInterface

import app.dialog.LoadingDialog

import com.landerex.framework.utils.context.ActivityHolder

object LoadingDialogManager: DialogInterface.OnDismissListener {

    @JvmField
    var dialog: LoadingDialog? = null

    fun show() {

        if (dialog == null) {
            dialog = LoadingDialog(ActivityHolder.getTopActivity())
            dialog?.setOnDismissListener(this)
        }

        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    override fun onDismiss(dialogInterface: DialogInterface?) {
        dialog = null
    }

}
