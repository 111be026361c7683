/*
 * A phone-number and verification-code login screen. onCreate sets the layout, wires the views in
 * initView, then connects them to LoginViewModel in bindViewModel. Typing in either field sends
 * both values to the view model, and its LiveData streams then set whether the login and code
 * buttons can be clicked and what the countdown label shows. The agreement checkbox state lives in
 * bvSelect and is copied to mViewModel.agreementChecked by toggleAgreement. An agreement error
 * opens a dialog with the protocol text, and an "agreement_protocol" bus event ticks the box and
 * runs login again.
 */
package com.drabetor.jieyu.login

import util.SpanClickListener
import util.SpanFactory
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseActivity
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.getEditTextString
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.widget.item.BackgroundView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.PrivacyDialogHelper
import app.json.HtmlUrls
import binding.ViewModelBinder
import span.SpanLinkMovement
import keyboard.KeyboardHelper
import watcher.SimpleTextWatcher
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.coroutines.launch

@Route(path = "/app/LoginCodeActivity")
class LoginCodeActivity : BaseActivity() {
    /**
     * Created lazily by viewModels(), scoped to this activity, and kept across configuration
     * changes.
     */
    private val mViewModel: LoginViewModel by viewModels()

    /**
     * buildProtocolText replaces this builder on each call. The agreement dialog reads this field,
     * so it holds whatever text was built last.
     */
    private var spanText: SpannableStringBuilder = SpannableStringBuilder()


    /**
     * 初始化布局
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
        bindViewModel()
    }

    private fun bindViewModel() {
        ViewModelBinder.bind(mViewModel)

        // 控制登录按钮是否可点击以及不同状态下的透明度
        mViewModel.loginEnabledState.observe(this) { enabled ->
            tvLogin.isClickable = enabled
            tvLogin.alpha = if (enabled) 1.0f else 0.5f
        }
        mViewModel.codeButtonEnabledState.observe(this) { enabled ->
            tvCode.isClickable = enabled
        }
        mViewModel.countdownState.observe(this) { seconds ->
            if (seconds != -1L) {
                tvCode.text = "${seconds}s"
            } else {
                tvCode.text = "发送验证码"
            }
        }

        // Every value collected from navigationEvents, whatever it is, opens the keyboard on
        // etCode. Collection stays active only as long as lifecycleScope.
        lifecycleScope.launch {
            mViewModel.navigationEvents.collect {
                KeyboardHelper.show(this@LoginCodeActivity, etCode)
            }
        }

        mViewModel.agreementErrorState.observe(this) {
            // This passes the spanText field, which is the same text that buildProtocolText last
            // put into tvProtocol.
            AgreementDialog().showAgreement(spanText, supportFragmentManager, "AgreementDialog")
        }

        // 接收协议同意事件，完成登录流程
        LiveEventBus.get<Any>("agreement_protocol").observe(this) {
            // The login only runs while this activity is on top of the ActivityHolder stack.
            if (ActivityHolder.getTopActivity() == this) {
                // This flips the box rather than setting it, and it comes before login so that
                // agreementChecked is already updated when login reads it.
                toggleAgreement()
                mViewModel.login(
                    etPhone.getEditTextString(),
                    etCode.getEditTextString()
                )
            }
        }
    }


    /**
     * 更新协议内容为带样式的 SpannableStringBuilder
     */
    private fun buildProtocolText(
        extraSpan: (SpannableStringBuilder) -> Unit = {}
    ): SpannableStringBuilder {
        spanText = SpannableStringBuilder()
            .append("我已经阅读并同意")
            .append(SpanFactory.createClickSpan("《用户协议》", "#27A3E2", false, UserAgreementClickListener()))
            .append(SpanFactory.createClickSpan("《隐私政策》", "#27A3E2", false, PrivacyPolicyClickListener()))

        // Callers can add more spans to the same builder before it is returned. The default adds
        // nothing.
        extraSpan.invoke(spanText)
        return spanText
    }

    /**
     * 初始化界面和事件监听
     */
    private fun initView() {
        bvSelect.isSelected = false
        tvProtocol.text = buildProtocolText()
        // Without a movement method, the click spans in tvProtocol would not receive taps.
        tvProtocol.movementMethod = SpanLinkMovement


        rlSelect.setClickListener {
            toggleAgreement()
        }

        // Tapping the protocol text outside the two links also toggles the agreement.
        tvProtocol.setClickListener {
            toggleAgreement()
        }

        //手机号限制最大为 11 位
        etPhone?.filters = arrayOf(android.text.InputFilter.LengthFilter(11))

        //验证码限制最大为 4 位
        etCode?.filters = arrayOf(android.text.InputFilter.LengthFilter(4))

        // An "startup_finish" event carrying null is posted each time this screen is initialised.
        LiveEventBus.get<Any>("startup_finish").post(null)

        val textWatcher = object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both fields are read on every change to either one, so the button state always
                // reflects the current phone and code together.
                mViewModel.updateLoginButton(
                    etPhone.getEditTextString(),
                    etCode.getEditTextString()
                )
            }
        }

        //动态设置状态栏占位视图高度为系统状态栏高度
        val params = statusBarView.layoutParams as LinearLayout.LayoutParams
        // The placeholder view is sized to the system status bar height so the content starts
        // below it.
        params.height = ImmersionBar.getStatusBarHeight(this)
        statusBarView.layoutParams = params

        etPhone.addTextChangedListener(textWatcher)
        etCode.addTextChangedListener(textWatcher)

        //发送验证码
        tvCode.setClickDelay {
            mViewModel.sendCode(etPhone.getEditTextString())
        }

        tvLogin.setClickDelay {
            mViewModel.login(
                etPhone.getEditTextString(),
                etCode.getEditTextString()
            )
        }

        //返回按钮关闭当前页面
        imgBack.setClickDelay {
            finish()
        }

        // Login starts out unclickable until loginEnabledState emits. The alpha is not changed
        // here.
        tvLogin.isClickable = false
    }


    private fun toggleAgreement() {
        bvSelect.toggleSelected()
        // Keeps the view model's flag the same as the box's visible state.
        mViewModel.agreementChecked = bvSelect.isSelected
    }


    private class UserAgreementClickListener : SpanClickListener {
        override fun onClick(widget: View) {
            // Opens HtmlUrls.userUrl when the 《用户协议》 span is tapped.
            PrivacyDialogHelper.openWebPage(HtmlUrls.userUrl)
        }
    }

    private class PrivacyPolicyClickListener : SpanClickListener {
        override fun onClick(widget: View) {
            // Opens HtmlUrls.privacyUrl when the 《隐私政策》 span is tapped.
            PrivacyDialogHelper.openWebPage(HtmlUrls.privacyUrl)
        }
    }
}
