/*
 * Serialises code and data into the JSON string sent to the page; a null data leaves the "data"
 * key out.
 */
package com.landerex.framework.utils.webview.data

import org.json.JSONObject

/**
 * A bridge answer to the page: {"code": …, "data": …}.
 */
class CallData {
    var code: Int = 0
    var data: String? = null

    fun toJson(): String = JSONObject().put("code", code).put("data", data).toString()
}
