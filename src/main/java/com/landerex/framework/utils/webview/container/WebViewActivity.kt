/*
 * Hosts a WebViewControllerView whose configuration arrives as a serialized WebViewBuilder in the
 * launching intent, and is reachable through an ARouter path. onCreate inflates the layout, gives
 * the activity to the controller as its parent and then assigns the builder. Pause, resume and
 * destroy are forwarded to the controller after the framework's own call, and the back key is
 * routed through the controller before default handling.
 */
package com.landerex.framework.utils.webview.container

import android.os.Bundle
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.R
import com.landerex.framework.base.BaseActivity

@Route(path = "/framework/WebViewActivity")
open class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        immersionBarEnabled = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setPageParent(this)
        // The intent must carry a WebViewBuilder under this key, because a missing or different
        // value makes the cast throw.
        setWebViewBuilder(intent.getSerializableExtra("WEBVIEW_BUILDER_PARAMS") as WebViewBuilder)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebViewControllerView>(R.id.webViewController).destroy()
    }

    /**
     * Back order: page-back interception comes first and consumes the key. With gameBackExit the
     * default back runs. Otherwise handleBackPress() may consume the key, else the default back runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<WebViewControllerView>(R.id.webViewController).interceptPageBack) {
                findViewById<WebViewControllerView>(R.id.webViewController).goBack()
                return true
            }
            if (findViewById<WebViewControllerView>(R.id.webViewController)
                    .webViewBuilder.gameBackExit
            ) {
                return super.onKeyDown(keyCode, event)
            } else {
                if (findViewById<WebViewControllerView>(R.id.webViewController).handleBackPress()) {
                    return true
                }
            }
        }
        // Keys other than back always reach the default handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        findViewById<WebViewControllerView>(R.id.webViewController).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebViewControllerView>(R.id.webViewController).onResume()
    }
    /**
     * This is open and called from onCreate, so a subclass override changes how the builder
     * reaches the controller at startup.
     */
    open fun setWebViewBuilder(builder: WebViewBuilder) {
        findViewById<WebViewControllerView>(R.id.webViewController).webViewBuilder = builder
    }

    open fun setPageParent(parent: Any) {
        findViewById<WebViewControllerView>(R.id.webViewController).setParent(parent)
    }
}
