/*
 * Copies plain text to the system clipboard using the application context from ActivityHolder,
 * then shows a confirmation toast.
 */
package app.common

import app.json.ToastHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.landerex.framework.utils.context.ActivityHolder


object ClipboardHelper {

    fun copyToClipboard(text: String) {
        // If no application is set, the cast yields null, so both the copy and the toast are
        // skipped.
        val clipboardManager = ActivityHolder.mApp?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboardManager != null) {
            val clip = ClipData.newPlainText("", text)
            clipboardManager.setPrimaryClip(clip)
            ToastHelper.showText("复制成功")
        }
    }
}
