/*
 * Runs the login screen: it shows an agreement checkbox with a clickable protocol text, and offers
 * one-tap login once the view model supplies a pre-verification result. The activity sets up its
 * views, then registers observers on the view model's result and agreement-error states before
 * calling init. A result carrying a phone number enables the auto-login button and rebuilds the
 * protocol text with an extra link. The checkbox state is copied into the view model on every
 * toggle, and an "agreement_protocol" bus event toggles it and retries auto login.
 */
package com.drabetor.jieyu.login

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import cn.fly.verify.pure.entity.PreVerifyResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseActivity
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.PrivacyDialogHelper
import app.json.HtmlUrls
import kotlinx.android.synthetic.main.activity_login.*
import span.SpanLinkMovement
import util.SpanClickListener
import util.SpanFactory

@Route(path = "/app/LoginActivity")
class LoginActivity : BaseActivity() {
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Holds the last text from buildProtocolText, so the agreement dialog shows the same links as
     * the screen, including any extra link added later.
     */
    private var protocolText = SpannableStringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
        bindViewModel()
    }

    private fun initView() {
        // The checkbox starts unchecked, and syncAgreementState flips it from here, so the view
        // model only sees true after an odd number of toggles.
        bvSelect.isSelected = false
        tvProtocol.text = buildProtocolText()
        tvProtocol.movementMethod = SpanLinkMovement
        rlSelect.setClickListener { onSelectAreaClick() }
        tvProtocol.setClickListener { onProtocolTextClick() }
        // Posts a "startup_finish" event with no payload.
        LiveEventBus.get<Any>("startup_finish").post(null)
        // Size the placeholder view to the status bar height
        val layoutParams = statusBarView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        statusBarView.layoutParams = layoutParams
        tvAutoLogin.setClickDelay { viewModel.autoLogin() }
        tvOtherLogin.setClickDelay { ARouter.getInstance().build("/app/LoginCodeActivity").navigation() }
        // Auto login stays unclickable until bindPreVerifyResult receives a non-null result and
        // enables it.
        tvAutoLogin.isClickable = false
    }

    private fun bindViewModel() {
        // Both observers are attached before init runs.
        viewModel.preVerifyResultState.observe(this) { bindPreVerifyResult(it) }
        viewModel.agreementErrorState.observe(this) { showAgreementDialog(it) }
        viewModel.init()
        LiveEventBus.get<Any>("agreement_protocol").observe(this) { onAgreementProtocolEvent(it) }
    }

    private fun bindPreVerifyResult(preResult: PreVerifyResult?) {
        // For a non-null result, this shows its phone, fully enables the button, and appends a
        // link built from the result's uiElement after the two fixed links.
        if (null != preResult) {
            tvPhone.text = preResult.securityPhone
            tvAutoLogin.alpha = 1f
            tvAutoLogin.isClickable = true
            tvProtocol.text = buildProtocolText {
                val uiElement = preResult.uiElement
                append(
                    SpanFactory.createClickSpan(
                        "《${uiElement.privacyName}》", "#27A3E2", false,
                        object : SpanClickListener {
                            override fun onClick(widget: View) {
                                PrivacyDialogHelper.openWebPage(uiElement.privacyUrl)
                            }
                        })
                )
            }
        } else {
            // For a null result, the button is dimmed to half opacity.
            tvAutoLogin.alpha = 0.5f
            tvPhone.isClickable = false
        }
    }

    /**
     * The two fixed links are always built first, and extraBuilder runs afterward on the same
     * builder, so extra spans come last. The default adds nothing. Each call replaces
     * protocolText.
     */
    private fun buildProtocolText(
        extraBuilder: SpannableStringBuilder.() -> Unit = {}
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
            .append("我已经阅读并同意")
            .append(
                SpanFactory.createClickSpan("《用户协议》", "#27A3E2", false,
                    object : SpanClickListener {
                        override fun onClick(widget: View) {
                            PrivacyDialogHelper.openWebPage(HtmlUrls.userUrl)
                        }
                    })
            )
            .append(
                SpanFactory.createClickSpan("《隐私政策》", "#27A3E2", false,
                    object : SpanClickListener {
                        override fun onClick(widget: View) {
                            PrivacyDialogHelper.openWebPage(HtmlUrls.privacyUrl)
                        }
                    })
            )
            .apply { extraBuilder() }
        protocolText = builder
        return builder
    }

    private fun showAgreementDialog(it: Boolean?) {
        // Shows whatever protocolText was last built, so after a pre-verify result the dialog also
        // carries the extra link.
        AgreementDialog().showAgreement(protocolText, supportFragmentManager, "AgreementDialog")
    }

    private fun onAgreementProtocolEvent(v: Any?) {
        // Handles the event only while this activity is on top of ActivityHolder. It then toggles
        // the checkbox and starts auto login again.
        if (ActivityHolder.getTopActivity() == this) {
            syncAgreementState()
            viewModel.autoLogin()
        }
    }

    private fun onSelectAreaClick() {
        syncAgreementState()
    }

    private fun onProtocolTextClick() {
        syncAgreementState()
    }

    private fun syncAgreementState() {
        // Flips the view's selection and then copies it, so the view model's flag always matches
        // the checkbox.
        bvSelect.toggleSelected()
        viewModel.agreementChecked = bvSelect.isSelected
    }

}
