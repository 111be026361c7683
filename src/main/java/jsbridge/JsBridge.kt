/*
 * Routes JavaScript calls from a WebView to native handlers: call parses a JSON request, looks up
 * the JsAction registered under its "method" through addAction, passes its "data" string, and
 * wraps the reply as {"code":0,"data":result}.
 */
package jsbridge

import android.webkit.JavascriptInterface
import app.json.LogUtil
import logtag.LogTag
import com.landerex.framework.utils.webview.data.CallData
import org.json.JSONObject

object JsBridge {

    private val DATA_KEY = "data"

    // 存储 JsAction 处理者
    private val handlers: MutableMap<String, JsAction> = mutableMapOf()

    @JavascriptInterface
    fun call(argStr: String?): String {
        LogUtil.info(LogTag.tag(), " argStr:$argStr")
        return try {
            val jsObject = JSONObject(argStr)
            val methodName = jsObject.optString("method", "")
            // A missing data field arrives as an empty string; an unknown method or a null reply
            // both fall through to errorResponse, so the outer code stays 0 and the failure shows
            // only in the inner CallData code 1.
            var result: String? = findAction(methodName)?.execute(jsObject.optString(DATA_KEY))
            if (result == null) {
                result = errorResponse()
            }
            val response = JSONObject()
            response.put("code", 0)
            response.put(DATA_KEY, result)
            LogUtil.info(LogTag.tag(), "methodName:$methodName   result:$result")
            response.toString()
        } catch (e: Exception) {
            LogUtil.logError(e)
            "call error, plase android check method return value"
        }
    }

    fun addAction(supportAction: JsAction): JsBridge {
        // A name registered twice keeps only the later action.
        handlers[supportAction.getName()] = supportAction
        return this
    }

    fun clearActions() {
        handlers.clear()
    }

    private fun findAction(name: String): JsAction? {
        return handlers[name]
    }

    private fun errorResponse(): String {
        val callData = CallData()
        callData.code = 1
        callData.data = "data parsing Failed"
        LogUtil.info(LogTag.tag(), "data is null, must return")

        return callData.toJson()
    }
}
