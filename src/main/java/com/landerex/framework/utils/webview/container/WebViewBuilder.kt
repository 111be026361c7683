/*
 * Serializable settings object passed in an intent extra to WebViewActivity. Only loadUrl and
 * showActionBar can be assigned from outside. statusBarColor, useH5Title and gameBackExit can be
 * read but are set privately, and the remaining fields are private defaults.
 */
package com.landerex.framework.utils.webview.container

import android.view.Gravity
import com.landerex.framework.R
import java.io.Serializable

class WebViewBuilder : Serializable {
    private  val TAG: String = "WebViewBuilder"



    var loadUrl="" // 设置加载地址

    var showActionBar = false // 是否显示顶部ActionBar

    private var showTopRound = false // 显示顶部圆角

    private var enableNavigationBar = false // 是否开启沉浸式体验

    var statusBarColor: String? = null // #FFFFFF 是否设置状态栏背景色
        private set

    var useH5Title = false // 使用H5返回的title
        private set

    /**
     * WebViewActivity.onKeyDown reads this flag.
     */
    var gameBackExit = false // 游戏退出模式下back键不会被接管
        private set

    private var windowWidth = -1

    private var windowHeight = -1

    private var isCancelable = true

    private var gravity = Gravity.BOTTOM

    private var dialogStyle = R.style.AnimationDialog

    private var dimAmoun = 0.5f

    private var loadErrorAutoDismiss = false // 加载失败是否关闭webview







}
