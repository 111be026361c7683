/*
 * Receives WeChat SDK callbacks. onCreate builds an API object and passes it the launching intent,
 * which calls back onReq or onResp on this activity. onResp logs the result and closes the screen.
 */
package com.drabetor.jieyu.wxapi

import android.os.Bundle
import app.json.LogUtil
import com.landerex.framework.base.BaseActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信接口回调
 */
class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {

    private val tag = "WXEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wxapi = WXAPIFactory.createWXAPI(this, "你的AppID", false)
        wxapi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(resp: BaseResp?) {
        // A null response or any code other than ERR_OK goes to the else branch. A null errStr is
        // logged as the fallback text.
        if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LogUtil.info(tag, "分享成功")
        } else {
            LogUtil.info(tag, resp?.errStr ?: "分享失败")
        }
        // Runs on both branches, so the activity closes after every response.
        finish()
    }

}
