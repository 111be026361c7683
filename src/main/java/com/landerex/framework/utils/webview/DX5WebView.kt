/*
 * Extends the Tencent X5 WebView to push messages from native code into the page as JavaScript
 * calls. sendMessage wraps a method name and a string payload in a JsMessage. dispatchMessage
 * makes sure evaluation runs on the main thread, posting through this view's own handler when
 * called from another thread. evaluateMessage then calls window.handleMessageFromNative with the
 * message's JSON, and destroy drops any posts still queued.
 */
package com.landerex.framework.utils.webview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import app.json.LogUtil
import com.tencent.smtt.sdk.WebView
import logtag.LogTag
import org.json.JSONException
import org.json.JSONObject

class DX5WebView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    val mainHandler = Handler(Looper.getMainLooper())

    override fun destroy() {
        super.destroy()
        clearAnimation()
        clearHistory()
        // A null token removes every callback and message this view's handler still holds, so
        // messages posted from background threads are not evaluated after destroy.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
        LogUtil.info(LogTag.tag(),"loadUrl: $url ")
    }

    /**
     * 向 Webview 发送消息
     * 发送 JS 消息请确保在同一个线程
     * */
    @Synchronized
    fun sendMessage(method: String, args: String) {
        dispatchMessage(JsMessage(method, args))
    }

    fun dispatchMessage(message: JsMessage) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            evaluateMessage(message)
        } else {
            mainHandler.post { evaluateOnMainThread(this, message) }
        }
    }

    fun evaluateMessage(message:JsMessage){
        // String templating calls JsMessage.toString, so the page receives an object literal such
        // as {"method":"m","data":"x"}.
        val jsCode = "window.handleMessageFromNative($message)"
        if (!jsCode.contains("live2d_speak")){
            LogUtil.info(LogTag.tag(),"evaluateJavascript: $jsCode")
        }
        evaluateJavascript(jsCode) { value ->
            onEvaluated(value )
        }
    }

    class JsMessage(val method: String, val args: String) {

        override fun toString(): String {
            val json = JSONObject()
            try {
                json.put("method", method)
                // args is stored as a JSON string value, so a JSON payload reaches the page as
                // quoted, escaped text that the page has to parse itself.
                json.put("data", args)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return json.toString()
        }
    }

    companion object {
        private fun evaluateOnMainThread(webView: DX5WebView, message: JsMessage) {
            webView.evaluateMessage(message)
        }

        private fun onEvaluated(value: String?) {
        }
    }
}
