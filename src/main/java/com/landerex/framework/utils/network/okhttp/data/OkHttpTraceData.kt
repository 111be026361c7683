/*
 * traceMap keeps the phases in insertion order, so they list in the order they were recorded.
 */
package com.landerex.framework.utils.network.okhttp.data

/**
 * The phases of one request and what each cost (ms), as the debug trace list shows them.
 */
class OkHttpTraceData {
    var id: String = ""
    var url: String = ""
    var host: String = ""
    var requestTime: Long = 0
    var traceMap: LinkedHashMap<String, Long>? = null
}
