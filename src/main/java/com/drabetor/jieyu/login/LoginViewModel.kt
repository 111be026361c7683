/*
 * Drives the login screen. Every login action is gated on the user agreement. The screen can
 * request an SMS code with a 59-second resend countdown, submit phone plus code, or use operator
 * one-tap login through FlyVerify pre-verification and verification. Both login paths end in
 * onLoginSuccess, which stores the access token, emits a navigation event and fetches user info to
 * pick the next screen. State reaches the view through LiveData and a SharedFlow, and init clears
 * the previous session's caches and IM login first.
 */
package com.drabetor.jieyu.login

import android.os.CountDownTimer
import app.async.MainThreadExecutor
import util.PhoneUtils
import com.alibaba.android.arouter.launcher.ARouter
import app.json.ToastHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import net.ellazo.getApi
import cn.fly.FlySDK
import cn.fly.verify.FlyVerify
import cn.fly.verify.common.callback.OperationCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.pure.entity.PreVerifyResult
import cn.fly.verify.pure.entity.VerifyResult
import com.landerex.framework.utils.context.ActivityHolder
import com.drabetor.jieyu.main.PrivacyDialogHelper
import com.drabetor.jieyu.utils.AppConfigManager
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.im.IMManager
import com.drabetor.jieyu.utils.net.data.TokenData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.json.LogUtil
import app.network.JsonRequestBody
import app.network.RetrofitManager
import app.store.DeviceCache
import app.store.UserCache

/**
 * Login screen state. SMS-code login and one-tap operator login both end in onLoginSuccess, which
 * stores the token and then routes the user.
 */
class LoginViewModel : ViewModel() {
    private val tag = "login"

    /**
     * Only updateLoginButton changes this, from the lengths of the phone and code typed so far.
     */
    private val loginEnabled = MutableLiveData(false)
    val loginEnabledState: LiveData<Boolean> = loginEnabled

    /**
     * False while the resend countdown runs, and true again when it finishes.
     */
    private val codeButtonEnabled = MutableLiveData(true)
    val codeButtonEnabledState: LiveData<Boolean> = codeButtonEnabled

    /**
     * Null both before the first result and after a failed pre-verification, so observers cannot
     * tell those two apart by value.
     */
    private val preVerifyResult = MutableLiveData<PreVerifyResult?>()
    val preVerifyResultState: LiveData<PreVerifyResult?> = preVerifyResult

    /**
     * Holds the seconds left while counting, then -1 when the countdown finishes. It has no value
     * until the first countdown.
     */
    private val countdown = MutableLiveData<Long>()
    val countdownState: LiveData<Long> = countdown

    /**
     * Set to true when an action is refused for a missing agreement. Nothing in this class sets it
     * back to false.
     */
    private val agreementError = MutableLiveData<Boolean>()
    val agreementErrorState: MutableLiveData<Boolean> = agreementError

    private val navigationFlow = MutableSharedFlow<Unit>()
    val navigationEvents: SharedFlow<Unit> = navigationFlow

    // 倒计时器
    private var countdownTimer: CountDownTimer? = null

    /**
     * Clears the previous session before a new login and finishes activities matching
     * LoginActivity. Pre-verification starts here only if agreement was already stored; otherwise
     * the agreementChecked setter starts it.
     */
    fun init() {
        clearCaches()
        ActivityHolder.finishActivities {
            it is LoginActivity
        }
        if (DeviceCache.userAgreeAgreement){
            preVerify()
        }
    }

    /**
     * Every change to true re-runs preVerify. The consent side effects (stored flag, analytics,
     * privacy report, config refresh) run only once, because the stored flag guards them.
     */
    var agreementChecked = false
        set(value) {
            field = value
            if (value) {
                preVerify()
                if (!DeviceCache.userAgreeAgreement) {
                    DeviceCache.userAgreeAgreement = true
                    // The as? cast yields null when the application is some other class, so
                    // analytics setup is skipped instead of throwing.
                    val application = ActivityHolder.mApp as? com.drabetor.jieyu.Application
                    application?.initAnalytics()
                    PrivacyDialogHelper.reportPrivacy()
                    // The callback is empty, so the refreshed config is not used here.
                    AppConfigManager.updateConfig { }
                }
            }
        }

    /**
     * Returns true when the action must stop. It also flags agreementError so the view can
     * highlight the checkbox.
     */
    fun rejectIfNotAgreed(): Boolean {
        if (!agreementChecked) {
            ToastHelper.showText("请先阅读并同意协议～")
            agreementError.value = true
            return true
        }
        return false
    }

    /**
     * A successful response with null data does nothing, so the user stays on this screen.
     */
    fun login(phone: String, code: String) {
        // isPhoneInvalid checks the agreement first, then the phone format, and shows its own
        // toast, so this method only returns.
        if (isPhoneInvalid(phone)) return
        JsonRequestBody().put("code", code)
            .putAndBuild("phone", phone)
            .let {
                // On failure the server's message is toasted. A failure with no result or no
                // message shows nothing.
                RetrofitManager
                    .getApi()
                    .login(it)
                    .enqueueWithCallbacks({ result ->
                        result?.data?.let { loginData ->
                            onLoginSuccess(loginData)
                        }

                    }, { result ->
                        result?.message?.let { msg -> ToastHelper.showText(msg) }
                    })
            }
    }

    /**
     * The policy grant is submitted before preVerify on every call. Callbacks use runOnUiThread
     * because LiveData.value must be set on the main thread. A failure posts null so observers
     * drop any earlier result.
     */
    fun preVerify() {
        // Within this class, preVerify is called only from init when the stored flag says the user
        // agreed, and from the agreementChecked setter when it becomes true.
        FlySDK.submitPolicyGrantResult(true)
        FlyVerify.preVerify(object : OperationCallback<PreVerifyResult> {
            override fun onComplete(pvResult: PreVerifyResult?) {
                // A null result on completion changes nothing, so any earlier value stays.
                if (pvResult != null) {
                    val securityPhone = pvResult.securityPhone
                    val operatorType = pvResult.operator
                    val uiElement = pvResult.uiElement
                    val privacyName = uiElement.privacyName
                    val privacyUrl = uiElement.privacyUrl
                    val slogan = uiElement.slogan
                    MainThreadExecutor.execute {
                        preVerifyResult.value = pvResult
                    }
                    LogUtil.info(
                        tag,
                        "privacyName:" + privacyName + "  securityPhone:" + securityPhone
                    )
                }
            }

            override fun onFailure(e: VerifyException) {
                MainThreadExecutor.execute {
                    preVerifyResult.value = null
                }
                val code = e.code
                val message = e.message
                LogUtil.info(tag, "code:" + code + "  message:" + message)
            }
        })
    }

    /**
     * The token is stored before loadUserData so the user-info request is issued after it is set.
     * The navigation event is emitted first.
     */
    fun onLoginSuccess(data: TokenData) {
        countdownTimer?.cancel()
        UserCache.accessToken = data.tokenValue

        navigateTo()
        loadUserData()
    }


    /**
     * Empties both local user caches and logs out of IM. It is called from init, so a new login
     * starts without the earlier user's data.
     */
    fun clearCaches() {
        // 清空sdk数据
        LocalUserCache.cache.clearAll()
        UserCache.cache.clearAll()
        IMManager.disconnectAndLogout()

    }

    /**
     * The countdown starts before the request so the button disables at once. A success restarts
     * it for a full period. A failure leaves the running countdown in place.
     */
    fun sendCode(phone: String) {
        startCountdown()
        RetrofitManager
            .getApi()
            .sendSms(
                JsonRequestBody().putAndBuild("phone", phone)
            ).enqueueWithCallbacks({ result ->
                startCountdown()
                // Every successful send opens the code entry screen and passes it the phone
                // number.
                ARouter.getInstance()
                    .build("/app/LoginInputCodeActivity")
                    .withString("phone", phone)
                    .navigation()
            }, { result ->
                result?.message?.let { msg -> ToastHelper.showText(msg) }
            })
    }

    /**
     * Any earlier timer is cancelled so only one posts ticks. postValue lets this run from network
     * callbacks off the main thread.
     */
    fun startCountdown() {
        countdownTimer?.cancel()
        codeButtonEnabled.postValue(false)
        // The timer runs 59000 ms with 1000 ms ticks. A tick runs right after start and about once
        // a second after that, so the shown value falls from about 59 toward 0 before onFinish
        // posts -1.
        countdownTimer = object : CountDownTimer(59000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds are truncated, e.g. 58999 ms shows 58.
                countdown.postValue(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // -1 is posted at the end, separate from the 0 a tick can post.
                countdown.postValue(-1L)
                codeButtonEnabled.postValue(true)
            }
        }.apply { start() }
    }

    /**
     * Returns true when the submit must stop. The agreement is checked before the format, so
     * without agreement only the agreement toast appears.
     */
    fun isPhoneInvalid(phone: String): Boolean {
        if (rejectIfNotAgreed()) {
            return true
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastHelper.showText("请输入正确手机号码～")
            return true
        }
        return false
    }

    fun updateLoginButton(phone: String, code: String) {
        // Only lengths are checked here: 11-digit phone, 4-digit code. The phone format is checked
        // in isPhoneInvalid at submit.
        loginEnabled.value = (phone.length == 11) && (code.length == 4)
    }


    /**
     * One-tap login: the operator's token, operator and opToken are exchanged with the server for
     * a session token.
     */
    fun autoLogin() {
        //判断协议
        if (rejectIfNotAgreed()) {
            return
        }
        // The token, operator and opToken from the verify result go to quickLogin unchanged. As
        // with login, a server success with null data leaves the user on this screen.
        FlyVerify.verify(object : OperationCallback<VerifyResult> {
            override fun onComplete(vResult: VerifyResult) {
                val opToken = vResult.opToken
                val operator = vResult.operator
                val token = vResult.token

                //处理业务
                JsonRequestBody().put("token", token)
                    .put("operator", operator)
                    .putAndBuild("opToken", opToken)
                    .let { body ->
                        RetrofitManager
                            .getApi()
                            .quickLogin(body)
                            .enqueueWithCallbacks({ result ->
                                result?.data?.let { loginData ->
                                    onLoginSuccess(loginData)
                                }

                            }, { result ->
                                result?.message?.let { msg -> ToastHelper.showText(msg) }
                            })
                    }
            }

            // Every verification failure, whatever its code, shows the same generic toast.
            override fun onFailure(e: VerifyException) {
                val errorCode = e.code
                val errorMsg = e.message
                ToastHelper.showText("登录异常,请稍后再试~")
            }
        })
    }


    //获取最新的用户信息
    fun loadUserData() {
        // Profile true routes to MainActivity and profile false to EditSexActivity. Null data or a
        // failed request also routes to MainActivity, so each outcome leaves the login screen.
        RetrofitManager
            .getApi()
            .getUserInfo()
            .enqueueWithCallbacks({ result ->
                val data = result?.data
                // The user info is stored before routing, even when it is null, so a null response
                // replaces any cached user info with null.
                LocalUserCache.userInfo = data


                if (data != null) {
                    if (data.profile) {
                        ARouter.getInstance().build("/app/MainActivity").navigation()
                    } else {
                        ARouter.getInstance().build("/app/EditSexActivity").navigation()
                    }

                } else {
                    ARouter.getInstance().build("/app/MainActivity").navigation()

                }

            }, { result ->
                ARouter.getInstance().build("/app/MainActivity").navigation()


            })
    }


    /**
     * With no replay or buffer, emit reaches only current collectors. If none is collecting, the
     * event is dropped.
     */
    fun navigateTo() {
        // The emit runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        // It suspends until the current collectors have taken the event.
        viewModelScope.launch {
            navigationFlow.emit(Unit)
        }
    }


}
