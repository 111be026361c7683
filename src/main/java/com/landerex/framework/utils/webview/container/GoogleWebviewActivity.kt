/*
 * Shows a single web page in a platform WebView with its own status-bar styling. onCreate reads a
 * URL from the google_web_url extra through UrlHelper.parseUrl and closes the activity when that
 * yields nothing. Otherwise it enables scripts and DOM storage, sets a custom user agent, loads
 * the page and then sets up ImmersionBar. onDestroy removes a JavaScript interface by name from
 * the same view.
 */
package com.landerex.framework.utils.webview.container

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import com.gyf.immersionbar.ImmersionBar
import app.core.AppInfo
import com.landerex.framework.R
import com.landerex.framework.base.BaseTitleBarActivity
import web.UrlHelper

class GoogleWebviewActivity : BaseTitleBarActivity() {

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so the flag is already false if the base onCreate
        // reads it.
        immersionBarEnabled = false
        super.onCreate(savedInstanceState)
        hasSetBar = true
        // The layout is set before the URL check, so onDestroy still finds R.id.webView after an
        // early finish.
        setContentView(R.layout.activity_google_web_view)
        val extra = intent.getStringExtra("google_web_url")
        val url = UrlHelper.parseUrl(extra)
        if (url.isNullOrEmpty()){
            finish()
            return
        }
        findViewById<WebView>(R.id.webView).apply {
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                // The user agent is replaced entirely, not appended to, and is built from the
                // system info and the app version.
                userAgentString = "${AppInfo.getSystemInfo()}, demoBrowser/${AppInfo.appVersion} (Android)"
                setSupportZoom(false)
                builtInZoomControls = true
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            loadUrl(url)
        }
        ImmersionBar.with(this)
            .statusBarView(getStatusBarView())
            .statusBarColor(R.color.color_default_bg)
            .statusBarDarkFont(false)
            .init()
        window.decorView.setBackgroundResource(R.color.color_default_bg)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebView>(R.id.webView).removeJavascriptInterface("_dsbridge")
    }

    override fun finish() {
        super.finish()
    }


}
