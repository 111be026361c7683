/*
 * A mutable record of one HTTP request's identity, target, status, timing, content type and
 * response size; every field starts empty or zero.
 */
package com.landerex.framework.utils.network.okhttp.data

/**
 * One request the app's OkHttp client made, as the debug request list shows it.
 */
class NetworkFeedData {
    var requestId: String = ""
    var url: String = ""
    var host: String = ""
    var method: String = ""
    var status: Int = 0
    var requestTime: Long = 0
    var costTime: Long = 0
    var contentType: String = ""
    var size: Long = 0
}
