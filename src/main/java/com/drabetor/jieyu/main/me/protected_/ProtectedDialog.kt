/*
 * Offers teenage mode in a dialog: "open" starts ProtectedActivity and then closes, while "know"
 * only closes.
 */
package com.drabetor.jieyu.main.me.protected_

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.dialog.BaseDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R

class ProtectedDialog(context: Context?, lay: Int = R.layout.dialog_protected) :
    BaseDialog(context, lay) {

    init {
        findViewById<TextView>(R.id.tvOpen).setClickDelay {
            // 立即开启，跳转到详情活动
            context?.let { ctx ->
                ctx.startActivity(Intent(ctx, ProtectedActivity::class.java))
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tvKnow).setClickDelay {
            dismiss()
        }
    }

    /**
     * Every close goes through this override, whichever button is pressed or whether dismiss is
     * called elsewhere, so "main_check_pop" is posted once per dismissal with a null payload. The
     * event itself is the signal.
     */
    override fun dismiss() {
        super.dismiss()
        LiveEventBus.get<Any>("main_check_pop").post(null)
    }
}
