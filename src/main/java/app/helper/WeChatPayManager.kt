/*
 * Holds a WeChat API client created once with the configured app id, and checks that WeChat can
 * handle payment before use.
 */
package app.helper

import app.json.ToastHelper
import com.landerex.framework.utils.context.ActivityHolder
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import app.core.AppKeys
import app.json.LogUtil


object WeChatPayManager {

    @JvmField
    val wxApi = WXAPIFactory.createWXAPI(ActivityHolder.mApp, AppKeys.getWechatAppId())


    /**
     * Always returns false, so each failing check can toast, log and give its result in one
     * expression.
     */
    private fun showError(s: String): Boolean {
        ToastHelper.showText(s)
        LogUtil.info("PayManager", "微信支付, $s")
        return false
    }

    fun isWeChatAvailable(api: IWXAPI): Boolean {
        return when {
            !api.isWXAppInstalled -> showError("您暂未安装微信, 请先安装再使用充值吧!")
            api.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT -> showError("您安装的微信版本太低, 请先更新再使用充值吧!")
            else -> true
        }
    }

}
