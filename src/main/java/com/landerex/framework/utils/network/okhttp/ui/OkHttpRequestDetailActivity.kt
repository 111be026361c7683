/*
 * Looks the request up by its id in the registry's feed map and shows its fields as selectable
 * text, one per line. The view is built in code, a ScrollView around a TextView, with no layout
 * file.
 */
package com.landerex.framework.utils.network.okhttp.ui

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.network.NetworkTraceRegistry

/**
 * One recorded request ("requestId" extra): its address, method, status, type, size and time.
 */
class OkHttpRequestDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes the empty id, which finds no entry, so the screen shows the
        // not-found text instead of failing.
        val data = NetworkTraceRegistry.feedDataMap[intent.getStringExtra("requestId") ?: ""]
        val text = TextView(this).apply {
            setPadding(32, 32, 32, 32)
            setTextIsSelectable(true)
            text = if (data == null) "请求不存在" else listOf(
                "requestId: ${data.requestId}", "url: ${data.url}", "method: ${data.method}",
                "status: ${data.status}", "contentType: ${data.contentType}", "size: ${data.size} B",
                "costTime: ${data.costTime} ms"
            ).joinToString("\n")
        }
        // The ScrollView lets a long address or field list run past the screen height.
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
