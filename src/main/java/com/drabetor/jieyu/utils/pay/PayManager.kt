/*
 * Starts Alipay and WeChat payments and reports their outcome to the rest of the app. A request
 * method stores the pending action, asks the server for an order, hands it to the matching payment
 * SDK and reports the order as an event. Alipay's result goes to a main-thread handler that toasts
 * a message and posts PAY_SUCCESS, PAY_FAIL or PAY_CANCEL on the event bus. Both paths register
 * this object as a RongIM listener, and a "pay" command with code 200 runs the stored action's
 * success callback and unregisters the listener.
 */
package com.drabetor.jieyu.utils.pay

import app.json.ToastHelper
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentManager
import net.ellazo.getApi
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.network.data.DataResult
import com.drabetor.jieyu.pay.PayDialog
import com.drabetor.jieyu.pay.wallet.WalletDialog
import com.drabetor.jieyu.utils.net.data.PayOrderInfo
import com.drabetor.jieyu.utils.report.ReportManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.async.TaskPools
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.message.CommandMessage
import app.network.JsonRequestBody
import app.network.RetrofitManager
import payment.PayCommandData
import app.action.PendingAction
import app.json.JsonUtils
import app.json.LogUtil
import app.helper.WeChatPayManager

/**
 * A single shared instance, so pendingPayAction is one slot: a second request made before the
 * first is confirmed replaces the action whose callback will run.
 */
object PayManager : RongIMClient.OnReceiveMessageWrapperListener() {

    private const val TAG = "PayManager"

    /**
     * Returns without paying when the context does not resolve to an activity; payV2 blocks until
     * the Alipay flow ends, which is why it runs on the I/O pool.
     */
    private fun payWithAliPay(context: Context, orderInfo: String) {
        val activity = ActivityHolder.unwrapActivity(context) ?: return
        TaskPools.ioExecutor.execute {
            RongIM.addOnReceiveMessageListener(this)
            val payTask = PayTask(activity)
            val result: Map<String, String> = payTask.payV2(orderInfo, true)
            // The result map is handed to the main-looper handler with what = 1, the only code
            // that handler acts on.
            val msg = Message()
            msg.what = 1
            msg.obj = result
            payResultHandler.sendMessage(msg)
            LogUtil.info(TAG, "去支付宝支付")
        }
    }

    /**
     * Built on the main looper, so its toasts and event posts are made from the main thread.
     */
    private val payResultHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // A non-map or missing object becomes null, which leads to the else branch below
                // and a PAY_FAIL post.
                val payResult = msg.obj as? Map<String, String>
                val resultStatus = payResult?.get("resultStatus")
                // Default text kept for "4000", unknown codes and a missing status, since those
                // branches do not set their own.
                var resultStatusLocal = "订单支付失败"
                if (resultStatus != null) {
                    when (resultStatus) {
                        "9000" -> { // 支付成功
                            resultStatusLocal = "订单支付成功"
                            // Only "9000" posts PAY_SUCCESS; every other status except "60001"
                            // posts PAY_FAIL.
                            LiveEventBus.get<Any>("PAY_SUCCESS").post(null)
                        }
                        "8000" -> { // 支付结果确认中
                            resultStatusLocal = "正在处理中, 支付结果未知"
                            LiveEventBus.get<Any>("PAY_FAIL").post(null)
                        }
                        "4000" -> { // 支付失败
                            LiveEventBus.get<Any>("PAY_FAIL").post(null)
                        }
                        "5000" -> { // 支付结果重复调用
                            resultStatusLocal = "重复请求"
                            LiveEventBus.get<Any>("PAY_FAIL").post(null)
                        }
                        "60001" -> { // 支付取消
                            resultStatusLocal = "用户中途取消"
                            LiveEventBus.get<Any>("PAY_CANCEL").post(null)
                        }
                        "60002" -> { // 支付结果网络错误
                            resultStatusLocal = "网络连接出错"
                            LiveEventBus.get<Any>("PAY_FAIL").post(null)
                        }
                        "60004" -> { // 支付结果未知
                            resultStatusLocal = "支付结果未知"
                            LiveEventBus.get<Any>("PAY_FAIL").post(null)
                        }
                        else -> { // 其他错误
                            LiveEventBus.get<Any>("PAY_FAIL").post(null)
                        }
                    }
                } else {
                    LiveEventBus.get<Any>("PAY_FAIL").post(null)
                }
                // The toast is shown for every outcome, after the event has been posted.
                ToastHelper.showText(resultStatusLocal)
                LogUtil.info(TAG, "$resultStatus: $resultStatusLocal")
            }
        }
    }

    fun requestAliPayOrder(context: Context, payAction: PendingAction) {
        // Stored before the network call so the RongIM listener can find it once a pay command
        // arrives.
        pendingPayAction = payAction
        // The action's code is sent as the amount and its delay as the order type; on success the
        // order string goes to Alipay and an event with type 3 is reported.
        RetrofitManager.getApi()
            .createAliPayOrder(
                JsonRequestBody()
                    .put("amount", payAction.code)
                    .put("type", payAction.delay)
                    .put("description", payAction.description)
                    .toRequestBody()
            )
            .enqueueWithCallbacks({ result ->
                val orderInfo = result?.data!!.orderStr
                payWithAliPay(context, orderInfo!!)
                ReportManager
                    .reportEvent(
                        {
                            put("eventType", 3)
                            put("amount", payAction.code)
                            // Falls back to an empty order id when the response has none.
                            val orderId = result?.data?.orderId ?: ""
                            put("orderId", orderId)
                        },
                        { }
                    )
            }) { result ->
                val message = result?.message
                if (message != null) {
                    ToastHelper.showText(message)
                }
            }
    }

    /**
     * Packs amount, type and description into the dialog's arguments Bundle before showing it with
     * the tag PayDialog.
     */
    fun showPayDialog(manager: FragmentManager, amount: Int, type: Int, description: String) {
        val payDialog =
            PayDialog()
        val bundle = Bundle()
        bundle.putInt("amount", amount)
        bundle.putInt("type", type)
        bundle.putString("description", description)
        payDialog.arguments = bundle
        payDialog.show(manager, "PayDialog")
    }

    /**
     * Uses the fixed type 200 and a fixed description, and shows under the same PayDialog tag as
     * showPayDialog.
     */
    fun showWalletDialog(manager: FragmentManager, giftPrice: Int) {
        val walletDialog =
            WalletDialog()
        val bundle = Bundle()
        bundle.putInt("giftPrice", giftPrice)
        bundle.putInt("type", 200)
        bundle.putString("description", "半屏钱包支付")
        walletDialog.arguments = bundle
        walletDialog.show(manager, "PayDialog")
    }

    /**
     * Builds a PayReq from the server's order fields and sends it only when WeChatPayManager
     * reports WeChat available; otherwise nothing happens and no listener is added.
     */
    private fun payWithWeChat(context: Context, wxPayInfo: PayOrderInfo?) {
        val wxAppId = wxPayInfo?.appId
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, wxAppId)
        if (WeChatPayManager.isWeChatAvailable(api)) {
            val req = PayReq().apply {
                appId = wxAppId
                partnerId = wxPayInfo?.partnerId
                prepayId = wxPayInfo?.prepayId
                packageValue = wxPayInfo?.packageValue
                nonceStr = wxPayInfo?.nonceStr
                timeStamp = wxPayInfo?.timeStamp
                sign = wxPayInfo?.sign
            }
            api.sendReq(req)
            // Registered after the request is sent so the server's pay command can complete the
            // pending action.
            RongIM.addOnReceiveMessageListener(this)
            LogUtil.info(TAG, "去微信支付")
        }
    }

    fun requestWeChatPayOrder(context: Context, payAction: PendingAction) {
        // Mirrors requestAliPayOrder, but the whole response data object goes to payWithWeChat
        // instead of an order string.
        pendingPayAction = payAction
        RetrofitManager.getApi()
            .createWxPayOrder(
                JsonRequestBody()
                    .put("amount", payAction.code)
                    .put("type", payAction.delay)
                    .put("description", payAction.description)
                    .toRequestBody()
            )
            .enqueueWithCallbacks({ result ->
                val wxPayInfo = result?.data!!
                payWithWeChat(context, wxPayInfo)
                ReportManager
                    .reportEvent(
                        {
                            put("eventType", 3)
                            put("amount", payAction.code)
                            val orderId = result?.data?.orderId ?: ""
                            put("orderId", orderId)
                        },
                        { }
                    )
            }) { result ->
                val message = result?.message
                if (message != null) {
                    ToastHelper.showText(message)
                }
            }
    }

    /**
     * Action whose success callback runs once the server confirms payment; cleared after it runs.
     */
    private var pendingPayAction: PendingAction? = null

    /**
     * Handles only CommandMessage contents named pay; other messages are ignored and leave the
     * listener registered.
     */
    override fun onReceived(message: io.rong.imlib.model.Message?, left: Int, b: Boolean, b1: Boolean): Boolean {
        if (message != null &&
            message.content != null &&
            message.content is CommandMessage
        ) {
            val commandMessage = message.content as CommandMessage
            if (commandMessage.name == "pay") {
                val data = JsonUtils.fromJson(commandMessage.data.toString(), PayCommandData::class.java)
                // Any other code leaves pendingPayAction set, but the listener is removed either
                // way, so later pay commands are not seen until a new payment starts.
                if (data.code == 200) {
                    pendingPayAction?.success?.invoke()
                    pendingPayAction = null
                }
                RongIM.removeOnReceiveMessageListener(this)
            }
        }
        return false
    }
}
