/*
 * An OkHttp interceptor that takes a feed record from NetworkTraceRegistry. It fills in the
 * request's URL, host and method, then the response's status, time, content subtype and size.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Records each request and its answer in NetworkTraceRegistry while tracing is on (debug builds).
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val feedData = NetworkTraceRegistry.obtainFeedData(NetworkTraceRegistry.feedIdSeq.getAndIncrement().toString())
            ?: return chain.proceed(request)
        feedData.url = request.url.toString()
        feedData.host = request.url.host
        feedData.method = request.method
        val response = chain.proceed(request)
        feedData.status = response.code
        feedData.costTime = System.currentTimeMillis() - feedData.requestTime
        // The subtype is the part after the slash, so application/json is stored as json.
        feedData.contentType = response.body?.contentType()?.subtype ?: ""
        // A body of unknown length reports -1, which is stored as size 0.
        feedData.size = response.body?.contentLength()?.coerceAtLeast(0) ?: 0
        return response
    }
}
