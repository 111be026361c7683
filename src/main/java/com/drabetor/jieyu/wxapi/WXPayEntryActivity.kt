/*
 * Handles WeChat payment results. onCreate and onNewIntent pass each incoming intent to the API,
 * which calls back onResp. For pay responses, onResp posts PAY_SUCCESS or PAY_CANCEL on
 * LiveEventBus for listeners elsewhere, shows a toast and logs the code. It then leaves through
 * backToPre for every response.
 */
package com.drabetor.jieyu.wxapi

import app.json.ToastHelper
import android.content.Intent
import android.os.Bundle
import app.core.AppKeys
import app.json.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付接口回调
 */
class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {

    /**
     * Set only in onCreate, so onNewIntent relies on onCreate having run first.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppKeys.getWechatAppId(), true)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new delivery, not the
        // launching one.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(resp: BaseResp?) {
        resp?.apply {
            // Responses of other command types skip the toast and events and only navigate back.
            if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                // For codes other than ERR_OK and ERR_USER_CANCEL, no event is posted and msg
                // stays empty. The toast and log still run, so the raw errCode appears in the log.
                var msg = ""
                when (errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        //支付成功
                        msg = "微信支付成功"
                        LiveEventBus.get<Any>("PAY_SUCCESS").post(null)
                    }

                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        //支付取消
                        msg = "您已取消本次支付"
                        LiveEventBus.get<Any>("PAY_CANCEL").post(null)
                    }

                }
                ToastHelper.showText(msg)
                LogUtil.info("PayManager", "${errCode}: ${msg}")
            }
        }
        // Also runs when resp is null.
        backToPre()
    }

}
