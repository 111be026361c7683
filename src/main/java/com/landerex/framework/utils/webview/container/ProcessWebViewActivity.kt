/*
 * Exposes WebViewActivity's behavior under a separate ARouter path.
 */
package com.landerex.framework.utils.webview.container

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/framework/ProcessWebViewActivity")
class ProcessWebViewActivity :WebViewActivity(){

}
