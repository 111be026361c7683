/*
 * Prepares the app process in two stages. attachBaseContext, the earliest hook, gives WebView in
 * any non-main process its own data directory. onCreate starts the framework and registers the
 * token-expiry handler. The push, SDK and conversion-reporting setup in initAnalytics runs only
 * after DeviceCache.userAgreeAgreement is true.
 */
package com.drabetor.jieyu

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.startup.AppInitializer
import app.network.RetrofitManager
import app.store.DeviceCache
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.landerex.framework.FrameworkInitializer
import com.landerex.framework.utils.context.ActivityHolder
import com.drabetor.jieyu.utils.im.IMManager
import com.tencent.smtt.sdk.WebView

class Application:android.app.Application() {
    //非主进程使用以进程名为后缀的独立 WebView 数据目录
    private fun setWebViewProcessSuffix(context: Context?) {
        // Application.getProcessName() exists only from API 28, so older devices skip the suffix
        // entirely.
        if (Build.VERSION.SDK_INT >= 28) {
            if (context != null) {
                try {
                    var processName = getProcessName()
                    // The main process, whose name equals the package name, keeps the default
                    // directory; a process named like "pkg:remote" gets that full name as its
                    // suffix.
                    if (!TextUtils.equals(context.packageName, processName)) {
                        // An empty name falls back to the package name, so the suffix is never
                        // empty.
                        if (TextUtils.isEmpty(processName)) {
                            processName = context.packageName
                        }
                        WebView.setDataDirectorySuffix(processName)
                        Log.i("processName", "suffix:" + processName)
                    }
                } catch (e: Exception) {
                    // Failures are only printed, and startup continues without a suffix.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Running here places the suffix before onCreate or any component in this process can
        // create a WebView.
        setWebViewProcessSuffix(base)
    }

    /**
     * onCreate calls this only when the agreement flag is set.
     */
    fun initAnalytics(){
        IMManager.setPushListener();

        // 初始化
        AppInitializer.getInstance(this)
            .initializeComponent(FrameworkInitializer::class.java)
            .initSdk(this);

        // 巨量引擎转化上报
        val config = BDConvertConfig()
        //自动发送“启动、激活”事件
        config.setAutoSendLaunchEvent(true)
        config.setEnableLog(false)

        BDConvert.init(ActivityHolder.mApp, config)
    }

    override fun onCreate() {
        super.onCreate()

        // AppInitializer caches initialized components, so the second initializeComponent call in
        // initAnalytics returns this same instance before initSdk runs.
        AppInitializer.getInstance(this)
            .initializeComponent(FrameworkInitializer::class.java);
        // A request refused for an expired token (401) brings back the login page.
        RetrofitManager.tokenExpiredListener = object : RetrofitManager.TokenExpiredListener {
            override fun onTokenExpired() {
                ARouter.getInstance().build("/app/LoginActivity").navigation()
            }
        }

        // Until the user agrees, no push listener, SDK init or conversion reporting is started.
        if (DeviceCache.userAgreeAgreement){
            initAnalytics()
        }
    }
}
