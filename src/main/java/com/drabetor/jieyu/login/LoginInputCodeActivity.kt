/*
 * Screen for entering the verification code sent to the injected phone number. onCreate injects
 * route parameters, inflates the layout, wires views in initView, then bindViewModel subscribes to
 * the LoginViewModel states for countdown, resend button, pre-verify result and agreement error.
 * Login starts when the code input completes, or when an "agreement_protocol" bus event arrives
 * while this screen is on top. buildProtocolText rebuilds the shared protocolText field, and the
 * agreement dialog displays that same builder.
 */
package com.drabetor.jieyu.login

import com.alibaba.android.arouter.launcher.ARouter
import app.json.ToastHelper
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseActivity
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.utils.ext.setVisible
import com.landerex.framework.widget.input.VerificationCodeInputView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.PrivacyDialogHelper
import app.json.HtmlUrls
import kotlinx.android.synthetic.main.activity_login_phone.*
import model.ActivityModelFactory
import span.SpanLinkMovement
import util.SpanClickListener
import util.SpanFactory

@Route(path = "/app/LoginInputCodeActivity")
class LoginInputCodeActivity : BaseActivity(), VerificationCodeInputView.OnInputListener {
    /**
     * This may be null. bindViewModel replaces null with a new LoginViewModel, and every later
     * `!!` depends on that having run.
     */
    private var viewModel: LoginViewModel? = ActivityModelFactory.get()
    
    /**
     * Set by ARouter.inject from the "phone" extra. It stays "" when the extra is absent.
     */
    @Autowired
    @JvmField var phone: String? = ""

    /**
     * Holds the most recent builder from buildProtocolText. The agreement dialog shows it, so the
     * extra privacy link appears there only after a pre-verify result has arrived.
     */
    private var protocolText = SpannableStringBuilder();

    /**
     * The body is empty and super is not called, so system back does not leave this screen. Only
     * imgCodeBack calls finish.
     */
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because showCodeSentInfo and the click handlers read phone.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_login_phone)
        initView()
        bindViewModel()
    }

    private fun bindViewModel() {
        if (viewModel == null) {
            viewModel = LoginViewModel()
        }
        // -1 marks the end of the countdown and shows the plain label. For example, time 30 shows
        // "重新发送(30)".
        viewModel!!.countdownState.observe(this) { time ->
            if (time == -1L) {
                tvReSendCode.text = "重新发送"
            } else {
                tvReSendCode.text = "重新发送" + "(" + time + ")"
            }
        }
        // Disabling the button means a code was just sent, so the sent-info text and focus are
        // refreshed.
        viewModel!!.codeButtonEnabledState.observe(this) { enabled ->
            tvReSendCode.isClickable = enabled
            if (!enabled) {
                showCodeSentInfo()
            }
        }
        // A null result keeps the default text. Otherwise, one more link for the result's privacy
        // page is appended after the two fixed links.
        viewModel!!.preVerifyResultState.observe(this) {
            if (it != null) {
                tvProtocol.text = buildProtocolText {
                    it.uiElement.run {
                        append(SpanFactory.createClickSpan("《${privacyName}》", "#27A3E2",
                            false, object : SpanClickListener {
                                override fun onClick(widget: View) {
                                    PrivacyDialogHelper.openWebPage(privacyUrl);
                                }
                            }))
                    }
                }
            }
        }
        viewModel!!.agreementErrorState.observe(this){
            AgreementDialog().showAgreement(protocolText, this.supportFragmentManager, "AgreementDialog")
        }

        // The bus is global. The top-activity check stops this screen from reacting while it is
        // covered.
        LiveEventBus.get<Any>("agreement_protocol").observe(this) {
            if (ActivityHolder.getTopActivity() == this) {
                // This flips the box rather than setting it, then logs in with whatever code is
                // currently in inputView.
                toggleAgreement()
                viewModel!!.login(phone!!,inputView.getInputCode())
            }
        }
    }

    /**
     * 切换用户协议的选中状态
     */
    private fun toggleAgreement() {
        bvSelect.toggleSelected()
        // Keeps the view model's flag in step with the checkbox, which login presumably reads.
        viewModel!!.agreementChecked = bvSelect.isSelected
    }

    private fun initView() {
        bvSelect.isSelected = false
        tvProtocol.text = buildProtocolText();
        inputView.setOnInputListener(this)
        // Without a span-aware movement method, the clickable spans in tvProtocol would not
        // receive taps.
        tvProtocol.movementMethod = SpanLinkMovement;
        rlSelect.setClickListener { toggleAgreement() }
        tvProtocol.setClickListener { toggleAgreement() }
        LiveEventBus.get<Any>("startup_finish").post(null)
        // 获取状态栏高度
        statusBarView.layoutParams = (statusBarView.layoutParams as LinearLayout.LayoutParams).apply {
            height = ImmersionBar.getStatusBarHeight(this@LoginInputCodeActivity)
        }
        tvReSendCode.setClickDelay {
            viewModel!!.sendCode(phone!!)
        }
        imgCodeBack.setClickDelay { finish() }
        tvService.setClickDelay {
           ToastHelper.showText("https://www.app-service.example/weixin/")
        }

        // Called at startup because a code has already been sent when this screen opens.
        showCodeSentInfo()
    }

    private fun showCodeSentInfo() {
        statusBarView.setVisible()
        tvReSendCode.isClickable = false
        tvSendInfo.text = "验证码已发送至$phone"
        inputView.post {
            inputView.etFocus
        }
    }

    /**
     * A null code is passed as an empty string.
     */
    override fun onComplete(text: String?) {
        viewModel!!.login(phone!!, text ?: "")
    }

    override fun onInput() {

    }

    /**
     * Each call replaces protocolText with a new builder that holds the fixed sentence and two
     * links. builderConfig then appends to it, and the default appends nothing.
     */
    fun buildProtocolText(builderConfig: SpannableStringBuilder.() -> Unit = {}): SpannableStringBuilder {
        protocolText = SpannableStringBuilder()
        protocolText.append("我已经阅读并同意")
            .append(SpanFactory.createClickSpan("《用户协议》", "#27A3E2",
                false, object : SpanClickListener {
                    override fun onClick(widget: View) {
                        PrivacyDialogHelper.openWebPage(HtmlUrls.userUrl);
                    }
                }))
            .append(SpanFactory.createClickSpan("《隐私政策》", "#27A3E2",
                false, object : SpanClickListener {
                    override fun onClick(widget: View) {
                        PrivacyDialogHelper.openWebPage(HtmlUrls.privacyUrl);
                    }
                }))
        builderConfig(protocolText)
        return protocolText
    }
}
