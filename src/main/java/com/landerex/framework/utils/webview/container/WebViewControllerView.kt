/*
 * A frame holding one web view that fills it, with scripts and DOM storage on and the bridge
 * object registered before any page loads. Assigning webViewBuilder loads its address and adds the
 * parent's hash only if setParent ran first, so setParent must come before the builder. The host
 * screen forwards its back key, pause, resume and teardown here. destroy removes the bridge, then
 * detaches and destroys the web view, after which this view cannot load pages again.
 */
package com.landerex.framework.utils.webview.container

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.drabetor.jieyu.utils.jsbridge.AdAction
import com.drabetor.jieyu.utils.jsbridge.GiftAction
import com.drabetor.jieyu.utils.jsbridge.LoginRoomAction
import com.drabetor.jieyu.utils.jsbridge.PayAction
import com.landerex.framework.utils.webview.DX5WebView
import com.tencent.smtt.sdk.WebViewClient
import jsbridge.JsBridge

/**
 * The page of a web screen: a DX5WebView with the JsBridge ("_dsbridge") and its actions, loading the
 * WebViewBuilder's address.
 */
class WebViewControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val webView: DX5WebView = DX5WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
        addJavascriptInterface(
            JsBridge.addAction(AdAction()).addAction(PayAction()).addAction(LoginRoomAction()).addAction(GiftAction()),
            "_dsbridge"
        )
    }

    // Set when the page takes over the back key.
    var interceptPageBack = false

    // The screen that shows this page; its toString goes to the page as "hash", which the page hands back in its
    // calls (login_room) so that only this screen acts on them.
    var pageParent: Any? = null
        private set

    var webViewBuilder = WebViewBuilder()
        set(value) {
            field = value
            if (value.loadUrl.isNotEmpty()) {
                val parent = pageParent
                webView.loadUrl(
                    if (parent == null) value.loadUrl
                    else Uri.parse(value.loadUrl).buildUpon().appendQueryParameter("hash", parent.toString()).build().toString()
                )
            }
        }

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setParent(parent: Any) {
        pageParent = parent
    }

    /** Sends {method, data} to the page. */
    fun sendEvent(method: String, data: String) {
        webView.sendMessage(method, data)
    }

    /**
     * Unlike handleBackPress, this goes back without first checking that there is history.
     */
    fun goBack() {
        webView.goBack()
    }

    /** Goes back in the page's history; false when there is none. */
    fun handleBackPress(): Boolean {
        if (!webView.canGoBack()) {
            return false
        }
        webView.goBack()
        return true
    }

    fun onPause() {
        webView.onPause()
    }

    fun onResume() {
        webView.onResume()
    }

    fun destroy() {
        // The bridge is removed before the web view is destroyed, so the page can no longer reach
        // the bridge actions during teardown.
        webView.removeJavascriptInterface("_dsbridge")
        removeView(webView)
        webView.destroy()
    }
}
