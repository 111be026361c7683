/*
 * Logout confirmation dialog: cancel only dismisses it, while logout sends a loginOut request and
 * waits for its result. On success the dialog closes, then the app navigates to the
 * /app/LoginActivity route; on failure the dialog stays open.
 */
package com.drabetor.jieyu.main.me

import com.alibaba.android.arouter.launcher.ARouter
import app.json.ToastHelper
import android.content.Context
import android.widget.TextView
import net.ellazo.getApi
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R
import app.dialog.BaseDialog
import app.network.RetrofitManager

class LogoutDialog(context: Context, layoutId: Int = R.layout.dialog_logout) : BaseDialog(context, layoutId, true) {
    init {
        findViewById<TextView>(R.id.tvCancel).setClickDelay {
            dismiss()
        }
        findViewById<TextView>(R.id.tvLogout).setClickDelay {
            RetrofitManager.getApi().loginOut().enqueueWithCallbacks(
                onSuccess = {
                    dismiss()
                    ARouter.getInstance().build("/app/LoginActivity").navigation()
                },
                onFailed = {
                    it?.message?.run {
                        // A toast appears only when both the error and its message are non-null;
                        // otherwise the failure passes silently.
                        ToastHelper.showText(this)
                    }
                }
            )
        }
    }
}
