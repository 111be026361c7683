/*
 * Gates app startup on privacy consent, then chooses a server environment and routes to the first
 * screen. showPrivacyDialog either goes straight to appInit when consent is already stored, or
 * shows a dialog that cannot be cancelled. Both of its buttons run the caller's callback and then
 * appInit. appInit lets debug builds pick an environment from a list, while release builds use
 * RELEASE directly. Either way the choice is stored, caches are cleared when it changes, and
 * nextPage routes by the cached user state.
 */
package com.drabetor.jieyu.main

import com.alibaba.android.arouter.launcher.ARouter
import app.json.ToastHelper
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.TextView

import net.ellazo.getApi

import cn.fly.FlySDK

import com.landerex.framework.utils.config.ServiceType
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.debug.FloatWindowManager
import com.landerex.framework.utils.network.data.DataResult
import com.landerex.framework.utils.webview.container.GoogleWebviewActivity
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.AppConfigManager
import com.drabetor.jieyu.utils.net.data.UserInfo
import com.drabetor.jieyu.utils.report.ReportManager

import app.core.AppInfo
import app.core.ServiceConfig

import app.dialog.AlertDialog
import app.dialog.ListDialog

import app.json.HtmlUrls

import app.network.RetrofitManager


import span.SpanLinkMovement

import app.store.CacheManager
import app.store.DeviceCache
import app.store.UserCache


import util.SpanClickListener
import util.SpanFactory

object PrivacyDialogHelper {

    private const val TAG = "PrivacyDialogHelper"

    /**
     * Returns false when consent is already stored, after starting appInit at once; returns true
     * when the dialog is shown and initialization waits for a button.
     */
    fun showPrivacyDialog(
        context: Context,
        click: () -> Unit
    ): Boolean {
        if (DeviceCache.showFloatingWindow) {
            FloatWindowManager.showFloatDebugView(ActivityHolder.getTopActivity())
        }
        if (DeviceCache.userAgreeAgreement) {
            appInit(context)
            return false
        }
        val uiAlertDialog = AlertDialog(context)
            .setPositiveButton("同意") { _, _ ->
                DeviceCache.userAgreeAgreement = true
                // The flag is set before agreePrivacy so that nextPage, reached through appInit,
                // takes its config-update branch.
                agreePrivacy(click, context)
            }
            .setMessageTopMargin(12)
            .setNegativeButton("拒绝") { di, i ->
                onRejectPrivacy(click, context, di, i)
            }
            .setTitle("个人信息保护指引")
        uiAlertDialog.setCancelable(false)
        uiAlertDialog.show()
        uiAlertDialog.setScrollHeight(260)

        val textView = uiAlertDialog.findViewById<TextView>(R.id.dialog_message)
        textView.text = buildPrivacyText()
        // Set as the movement method so taps reach the click spans built in buildPrivacyText.
        textView.movementMethod = SpanLinkMovement
        textView.gravity = Gravity.LEFT
        return true
    }

    /**
     * Builds plain text around two click spans, each opening its page through openWebPage,
     * followed by eight numbered paragraphs separated by newlines.
     */
    private fun buildPrivacyText(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append("感谢您使用此APP，欢迎您点击查看")
            append(SpanFactory.createClickSpan("《用户协议》", "#27A3E2", false, object : SpanClickListener {
                override fun onClick(widget: View) {
                    openWebPage(HtmlUrls.userUrl)
                }
            }))
            append("和")
            append(SpanFactory.createClickSpan("《隐私政策》", "#27A3E2", false, object : SpanClickListener {
                override fun onClick(widget: View) {
                    openWebPage(HtmlUrls.privacyUrl)
                }
            }))
            append("，如您同意，请点击“同意\"并接受我们的服务，感谢您的信任！我们非常重视隐私和个人信息保护。在您使用的过程中，我们可能会对您部分个人信息进行收集、使用和共享。\n")
                .append("1、我们可能会申请系统设备权限收集设备信息、日志信息、用户信息推送和安全风控，并申请存储权限用户下载及缓存相关文件。\n")
                .append("2、我们可能会申请位置权限、用于帮助你在发布的信息中展示位置。\n")
                .append("3、上述权限以及摄像头、麦克风、相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息。\n")
                .append("4、未经您同意，我们不会出售或出租您的任何信息。\n")
                .append("5、您可以访问、更正、删除个人信息，我们也提供账号注销、投诉方式。\n")
                .append("6、我们收集的数据是根据你与我们的互动和您做出的选择，包括你的隐私设置以及你使用的产品和功能。\n")
                .append("7、我们收集的数据将会包括SDK/API/JS代码版本、浏览器、互联网服务提供商、IP地址、应用标识符、安卓广告主标识符、网卡（MAC）地址、国际移动设备识别码（IMEI)、设备型号、终端制造商、终端设备操作系统版本、会话启动/停止时间、语音所在地、时区和网络状态（WiFi等）、硬盘、CPU和电池使用情况。\n")
                .append("8、可选个人信息：MAC地址、MediaDRM ID、软件列表、无线路由器标识（BSSID、SSID）及IP地址、粗略位置信息、精准位置信息、屏幕分辨率")
        }
    }

    /**
     * Stores the refusal and reports it to FlySDK, then continues through agreePrivacy like
     * agreement does. Only the stored flag differs, so nextPage takes its ARouter.init branch.
     */
    private fun onRejectPrivacy(
        click: () -> Unit,
        context: Context,
        dialog: DialogInterface,
        which: Int
    ) {
        DeviceCache.userAgreeAgreement = false
        FlySDK.submitPolicyGrantResult(false)
        agreePrivacy(click, context)
    }

    /**
     * Context may be null on release builds, but it is force-unwrapped on debug builds when the
     * list dialog is created.
     */
    fun appInit(context: Context?) {
        if (AppInfo.isDebug()) {
            val items = mutableListOf<String>().apply {
                add(ServiceType.TEST.desc)
                add(ServiceType.RELEASE.desc)
                add("调试工具")
            }
            // The stored serviceType marks the bold row and is passed on as the previous choice.
            val selectedIndex = DeviceCache.serviceType
            val listDialog = ListDialog(context!!)
                .setTitle("选择服务器环境")
                .addButtons(items, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    onEnvSelected(items, selectedIndex, context, dialog, which)
                })
                .setItemBold(selectedIndex)
            listDialog.setCancelable(false)
            listDialog.show()
        } else {
            switchEnvironment(context, ServiceType.RELEASE)
        }
        ActivityHolder.observeLifecycle(context, {}, {
            ActivityHolder.unwrapActivity(context)?.finish()
        })
    }

    /**
     * A row index doubles as the service type code, with TEST at 0, RELEASE at 1 and the debug
     * tool last. If a previous choice exists (not -1) and differs, for example stored 0 and picked
     * 1, caches are cleared before routing. The dialog is dismissed only after an environment is
     * picked.
     */
    private fun onEnvSelected(
        items: MutableList<String>,
        selectedIndex: Int,
        context: Context,
        dialog: DialogInterface,
        which: Int
    ) {
        // The last entry opens the debug tool instead of selecting an environment
        if (which == items.size - 1) {
            FloatWindowManager.showFloatDebugView(ActivityHolder.getTopActivity())
        } else {
            ServiceConfig.setServiceType(ServiceConfig.findByCode(which))
            if (selectedIndex != -1 && selectedIndex != which) {
                ToastHelper.showText("选择环境不一致")
                CacheManager.clearAll()
            }
            DeviceCache.serviceType = which
            nextPage(context)
            dialog.dismiss()
        }
    }

    /**
     * Caches are cleared only when the stored code differs from type.type.
     */
    private fun switchEnvironment(context: Context?, type: ServiceType) {
        if (DeviceCache.serviceType != type.type) {
            CacheManager.clearAll()
        }
        DeviceCache.serviceType = type.type
        ServiceConfig.setServiceType(type)
        nextPage(context)
    }

    private fun agreePrivacy(agreeCallback: () -> Unit, context: Context) {
        agreeCallback()
        appInit(context)
    }

    /**
     * With consent stored, routing waits for the callback from AppConfigManager.updateConfig.
     * Without consent, ARouter is initialized with the application and routing runs at once.
     */
    private fun nextPage(context: Context?) {
        if (DeviceCache.userAgreeAgreement) {
            AppConfigManager.updateConfig {
                routeToEntry()
            }
        } else {
            ARouter.init(ActivityHolder.mApp)
            routeToEntry()
        }
    }

    fun openWebPage(url: String) {
        // With no top activity the page is silently not opened.
        val topActivity = ActivityHolder.getTopActivity() ?: return
        val intent = Intent(topActivity, GoogleWebviewActivity::class.java)
        intent.putExtra("google_web_url", url)
        topActivity.startActivity(intent)
    }

    /**
     * Routing has three outcomes: no token goes to login, a token with userSex above 0 goes to the
     * main screen, and any other token asks the server through toMain.
     */
    private fun routeToEntry() {
        if (UserCache.accessToken.isNotEmpty()) {
            if (UserCache.userSex > 0) {
                ARouter.getInstance().build("/app/MainActivity").navigation()
            } else {
                toMain()
            }
        } else {
            ARouter.getInstance().build("/app/LoginActivity").navigation()
        }
    }

    /**
     * Sends a report event whose payload carries type 1.
     */
    fun reportPrivacy() {
        ReportManager.reportEvent(
            { put("type", 1) },
            {}
        )
    }

    /**
     * Only a result whose data has profile false leads to sex editing, and it returns before the
     * main-screen navigation. A null result, null data or a failed request all end on
     * MainActivity. Otherwise the server's sex is cached, so a later routeToEntry skips this
     * request when that value is above 0.
     */
    private fun toMain() {
        RetrofitManager.getApi().getUserInfo()
            .enqueueWithCallbacks(
                { result: DataResult<UserInfo>? ->
                    if (result != null) {
                        val userInfo = result.data
                        if (userInfo != null) {
                            if (!userInfo.profile) {
                                ARouter.getInstance().build("/app/EditSexActivity").navigation()
                                return@enqueueWithCallbacks
                            }
                            UserCache.userSex = userInfo.sex
                        }
                    }
                    ARouter.getInstance().build("/app/MainActivity").navigation()
                },
                { _ ->
                    ARouter.getInstance().build("/app/MainActivity").navigation()
                }
            )
    }
}
