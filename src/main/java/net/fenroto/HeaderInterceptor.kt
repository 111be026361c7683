/*
 * Adds client headers to every outgoing OkHttp request by copying the request. The headers are
 * platform, OS and app versions, device model, the cached session token, package, user agent and
 * channel. Device identifiers are added only for SMS and login URLs, and business-channels only
 * for two entry URLs. The changed request then continues down the chain.
 */
package net.fenroto

import android.os.Build
import app.core.AntiFraudManager
import app.core.AppInfo
import app.store.DeviceCache
import app.store.UserCache
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()
        val url = original.url.toString()

        // 构建新的请求并添加请求头
        val requestBuilder = original.newBuilder().apply {
            // addHeader appends rather than replaces a header.
            addHeader("platform", "2")
            addHeader("osVersion", Build.VERSION.SDK_INT.toString())
            addHeader("appVersion", AppInfo.appVersion)
            // Because addHeader appends, osVersion goes out twice: once with the API level above
            // and once with this release string.
            addHeader("osVersion", Build.VERSION.RELEASE)
            addHeader("deviceModel", Build.MODEL)
            addHeader("satoken", UserCache.accessToken)
            addHeader("packetName", AppInfo.packageName)
            addHeader("User-Agent", AppInfo.userAgent)
            addHeader("channel", AppInfo.channel)
            if (needsDeviceHeaders(url)) {
                addHeader("deviceId", AntiFraudManager.deviceId)
                    .addHeader("androidId", AppInfo.androidId)
                    .addHeader("imei", AppInfo.deviceIdAlias)
                    .addHeader("oaid", DeviceCache.oaid)
            }

            // The match is a plain substring check on the full URL, query string included.
            if (url.contains("entry/playInvite") || url.contains("entry/selectFriendTab")) {
                addHeader("business-channels", AppInfo.channel)
            }
        }

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    /**
     * This is plain substring matching, so any URL that contains one of these fragments qualifies,
     * including one that has it only in a query value.
     */
    fun needsDeviceHeaders(url: String): Boolean {
        return url.contains("sms/send") || url.contains("login/login") || url.contains("login/quickLogin")
    }
}
