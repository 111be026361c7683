/*
 * Sets up process-wide services when the app starts, as an androidx.startup Initializer. create()
 * initializes application singletons in a fixed order and returns itself. initSdk() is a separate
 * second round of third-party setup; create() never calls it, so the caller must invoke it with
 * the Application. Some steps in initSdk read state that create prepares (AppInfo.isDebug), so
 * create must run first.
 */
package com.landerex.framework

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import com.opensource.svgaplayer.SVGAParser
import com.landerex.framework.utils.ApplicationObserver
import com.landerex.framework.utils.config.MiitHelper
import com.landerex.framework.utils.context.ActivityHolder
import debug.DebugConfigProvider
import app.json.LogUtil
import app.json.ToastHelper
import app.network.NetworkTraceRegistry
import app.store.CacheManager
import app.async.TaskPools
import app.core.AntiFraudManager
import app.core.AppInfo
import app.core.NetworkInitializer
import startup.StartupHelper
import appstate.AppStateManager
import app.download.Downloader
import logtag.LogTag
import eventbus.EventBusInitializer
import crash.CrashHandler
import app.svga.SvgaManager
import java.util.concurrent.ThreadPoolExecutor

class FrameworkInitializer : Initializer<FrameworkInitializer> {
    override fun create(context: Context): FrameworkInitializer {
        (context.applicationContext as Application).also {
            ActivityHolder.init(it)
            CacheManager.initialize(context)
            AppInfo.init(context)
            // xlog's level depends on AppInfo.isDebug(), so it starts after AppInfo.init.
            LogUtil.initXlog(it)
            ToastHelper.init(it)
            AppStateManager.init(context)
            StartupHelper.setDebugConfigProvider(DebugConfigProvider())
            TaskPools.calculatorExecutor.executorService.let {
                // SVGAParser is only given the shared calculator pool when it is a
                // ThreadPoolExecutor; otherwise no executor is set here.
                if (it is ThreadPoolExecutor) {
                    SVGAParser.setThreadPoolExecutor(it)
                }
            }
        }

        // androidx.startup caches and returns this value to anyone who requests this initializer.
        return this
    }


    fun initSdk(app: Application) {
        //率先初始化风控信息
        AntiFraudManager.init(app)
        MiitHelper.getDeviceIds {

        }
        Downloader.attachContext(app)

        // Network tracing follows the debug flag set by AppInfo.init in create, so it is on only
        // in debug builds.
        NetworkTraceRegistry.enabled = AppInfo.isDebug()
        ARouter.init(app)
        NetworkInitializer.init(app)
        CrashHandler.initUmeng()
        // The analytics side of CrashHandler is initialized before the handler is installed.
        CrashHandler.install()
        LogTag.init(app)
        EventBusInitializer.init(app)
        // ApplicationObserver receives foreground and background events for the whole process, not
        // for single activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver)

        SvgaManager.init(app)
    }

    /**
     * An empty list means androidx.startup runs this initializer without waiting for any other
     * initializer.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
