/*
 * Collects a code from VerificationCodeInputView and either sets or checks the teenage mode
 * password held in DeviceCache. The mode comes from the boolean extra that launch writes. In setup
 * mode (false), the code is stored, the mode is switched on and true is posted on "teenage_mode".
 * In verify mode (true, and also the default when the extra is missing), a matching code switches
 * the mode off and posts null, while a wrong code shows a toast and keeps the screen open.
 */
package com.drabetor.jieyu.main.me.protected_

import com.drabetor.jieyu.main.PrivacyDialogHelper
import app.json.ToastHelper
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setGone
import com.landerex.framework.utils.ext.setVisible
import com.landerex.framework.widget.input.VerificationCodeInputView
import com.drabetor.jieyu.R
import app.store.DeviceCache

@Route(path = "/app/ProtectedPassword")
class ProtectedPasswordActivity : BaseTitleBarActivity(),
    VerificationCodeInputView.OnInputListener {
    private var verifyMode = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protected_password)
        initView()
    }

    private fun initView() {
        setTitle("青少年模式")
        findViewById<VerificationCodeInputView>(R.id.inputView).setOnInputListener(this)
        // A missing extra yields true, so opening this screen without launch puts it in verify
        // mode.
        verifyMode = intent.getBooleanExtra(EXTRA_PASSWORD_INPUT, true)
        // Only verify mode changes the layout: it hides the subtitle, shows the forgot password
        // link and retitles the screen.
        if (verifyMode) {
            findViewById<TextView>(R.id.tvSubTitle).setGone()
            findViewById<LinearLayout>(R.id.llForgetPassword).setVisible()
            findViewById<TextView>(R.id.tvTitleName).text = "输入密码"
        }
        findViewById<LinearLayout>(R.id.llForgetPassword).setClickDelay {
            PrivacyDialogHelper.openWebPage("https://www.sample-app.example/weixin/")
        }
    }

    /**
     * Clearing the input needs no handling; a result only comes from onComplete.
     */
    override fun onInputCleared() {

    }

    override fun onComplete(num: String?) {
        if (!verifyMode) {
            DeviceCache.teenageModePassword = num!!
            DeviceCache.teenageMode = true
            LiveEventBus.get<Any>("teenage_mode").post(DeviceCache.teenageMode)
            finish()
        } else {
            if (DeviceCache.teenageModePassword == num) {
                DeviceCache.teenageMode = false
                // Subscribers get true when the mode is switched on and null when it is switched
                // off.
                LiveEventBus.get<Any>("teenage_mode").post(null)
                finish()
            } else {
                ToastHelper.showText("密码不正确，请重新输入～")
            }
        }
    }

    companion object {
        private const val EXTRA_PASSWORD_INPUT = "protected_password_input"

        fun launch(verify: Boolean) {
            (ActivityHolder.getTopActivity() ?: return).apply {
                startActivity(Intent(this, ProtectedPasswordActivity::class.java).apply {
                    putExtra(EXTRA_PASSWORD_INPUT, verify)
                })
            }
        }
    }
}
