/*
 * Handles the page's "pay" call. It parses the JSON into ConfigData and picks a route by payItem:
 * 1 starts WeChat pay and 2 starts Alipay through the shared PayViewModel. Any other value opens
 * the payment dialog on the top activity's fragment manager.
 */
package com.drabetor.jieyu.utils.jsbridge

import com.landerex.framework.utils.context.ActivityHolder
import com.drabetor.jieyu.pay.PayViewModel
import com.drabetor.jieyu.utils.jsbridge.data.ConfigData
import com.drabetor.jieyu.utils.pay.PayManager
import jsbridge.JsAction
import app.json.JsonUtils

class PayAction : JsAction {

    override fun getName(): String {
        return "pay"
    }

    val viewModel = PayViewModel()

    private val payItemWeChat = 1
    private val payItemAliPay = 2
    private val payTag = "H5 pay"

    override fun execute(callData: String?): String {
        val data = JsonUtils.fromJson(callData, ConfigData::class.java)
            ?: return "data is error"

        val fragmentActivity =
            ActivityHolder.getFragmentActivity(ActivityHolder.getTopActivity())!!
        val fm = fragmentActivity.supportFragmentManager

        if (data.payItem == payItemWeChat) {
            viewModel.wxPay(ActivityHolder.getTopActivity()!!, data.coin, payTag, data.type) { }
        } else if (data.payItem == payItemAliPay) {
            viewModel.aliPay(ActivityHolder.getTopActivity()!!, data.coin, payTag, data.type) { }
        } else {
            PayManager.showPayDialog(fm, data.coin, data.type, payTag)
        }

        // Only means a payment flow was started; the pay callbacks here are empty.
        return "success"
    }
}
