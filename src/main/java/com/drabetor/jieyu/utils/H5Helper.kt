/*
 * Builds web page URLs with the current user's access token, the app version and a debug flag of
 * "1" or "0" added as query parameters, either on a given URL or on a page path under the service
 * base URL plus "/applet-h5/".
 */
package com.drabetor.jieyu.utils

import android.net.Uri
import app.core.AppInfo
import app.core.ServiceConfig
import app.store.UserCache

/**
 * 给 URL 追加 token / version / debug 通用参数
 */
fun String.addCommonParams(): String {
    // appendQueryParameter adds rather than replaces, so a URL that already has a token gets a
    // second one.
    return Uri.parse(this)
        .buildUpon()
        .appendQueryParameter("token", UserCache.accessToken)
        .appendQueryParameter("version", AppInfo.appVersion)
        .appendQueryParameter("debug", if (AppInfo.isDebug()) "1" else "0")
        .build()
        .toString()
}

/**
 * 构建 H5 小程序页面 URL，可通过 builder 追加额外参数
 */
fun String.buildUrl(
    builder: Uri.Builder.() -> Unit = {}
): String {
    val uriBuilder = Uri.parse(ServiceConfig.buildUrl("")+"/applet-h5/" + this)
        .buildUpon()
        .appendQueryParameter("token", UserCache.accessToken)
        .appendQueryParameter("version", AppInfo.appVersion)
        .appendQueryParameter("debug", if (AppInfo.isDebug()) "1" else "0")
    // The builder runs after the common parameters are added, so its parameters come after them in
    // the query.
    builder(uriBuilder)
    return uriBuilder.build().toString()
}
