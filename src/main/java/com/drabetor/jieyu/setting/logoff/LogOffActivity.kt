/*
 * Shows the account-closing screen, where the close button finishes the activity and the next
 * button asks for confirmation in a dialog. Only the dialog's positive button calls cancelAccount.
 * On success it routes to the login screen through ARouter and hides the Live2D view. On failure
 * it toasts the error's message.
 */
package com.drabetor.jieyu.setting.logoff

import com.alibaba.android.arouter.launcher.ARouter
import app.json.ToastHelper
import android.content.DialogInterface
import android.os.Bundle
import net.ellazo.getApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R
import com.drabetor.jieyu.live2d.Live2dViewManager
import app.dialog.AlertDialog
import app.network.RetrofitManager

@Route(path = "/app/LogOffActivity")
class LogOffActivity : BaseTitleBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_off)
     
        initView()
    }
    
    fun initView() {
        setTitle("注销账号")
        
        setClickDelay(findViewById(R.id.tvClose)) {
            finish()
        }
        
        setClickDelay(findViewById(R.id.tvNext)) {
            AlertDialog(this).setTitle("确认注销")
                .hideScrollView()
                .setNegativeButton("取消")
                .setPositiveButton("确定", ::onConfirmLogOff)
                .show()
        }
    }
    
    /**
     * The signature matches a dialog click listener so it can be passed as a method reference, but
     * dialog and which are not used.
     */
    private fun onConfirmLogOff(dialog: DialogInterface, which: Int) {
        RetrofitManager.getApi()
            .cancelAccount()
            .enqueueWithCallbacks({
                ARouter.getInstance().build("/app/LoginActivity").navigation()
                Live2dViewManager.hideLive2d()
            }, {
                // A null error, or an error with no message, shows no toast.
                it?.message?.let { message -> ToastHelper.showText(message) }
            })
    }
}
