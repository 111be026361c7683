/*
 * Keeps the app alive after main-thread exceptions and records crashes. ensureLooperPosted posts a
 * task that runs Looper.loop() inside a catch, so a throw from main-thread message handling is
 * logged, closes the top activity, goes through reportCrash and is rethrown only in debug builds.
 * install makes this object the default uncaught-exception handler, forwarding to any earlier one.
 * initUmeng sets up that guard before the Umeng SDK; reportCrash and saveCrashLog feed Umeng's
 * custom log and per-day .crash files.
 */
package crash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.core.AppInfo
import app.core.CachePaths
import app.json.LogUtil
import app.store.DeviceCache
import app.store.UserCache
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.time.TimeUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash
import okio.BufferedSink
import okio.appendingSink
import okio.buffer
import java.io.File

object CrashHandler : Thread.UncaughtExceptionHandler {

    private const val TAG = "CrashHelper"

    private const val releaseAppKey = "YOUR_UMENG_APP_KEY"
    private const val debugAppKey = "YOUR_UMENG_APP_KEY"


    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    //只会注册一次
    @Volatile
    private var loopPosted: Boolean = false

    /**
     * The task runs once the main looper dispatches it, so this may be called from any thread;
     * after the first call loopPosted makes later calls return at once.
     */
    fun ensureLooperPosted() {
        if (loopPosted) return
        val handler =
            Handler(Looper.getMainLooper()) //在主线程中捕获异常
        handler.post { loopMainLooper() }
        loopPosted = true
    }

    private fun loopMainLooper() {
        // Looper.loop() runs nested inside the posted task; after a caught exception the while
        // loop enters it again so main-thread messages keep being handled.
        while (true) {
            try {
                Looper.loop()
            } catch (e: Throwable) {
                LogUtil.logError(e)
                //出错时关闭当前页面，MainActivity 除外
                val activity = ActivityHolder.getTopActivity()
                val className = activity?.javaClass?.simpleName ?: ""
                // Matching is on the simple class name, so any activity whose name contains
                // MainActivity stays open.
                if (!className.contains("MainActivity") && activity != null) {
                    activity.finish()
                }
                reportCrash(e)
                //debug 环境下直接抛出
                if (AppInfo.isDebug()) {
                    // In debug builds the rethrow leaves this loop and the posted task, ending the
                    // guard.
                    throw e
                }
            }
        }

    }

    private fun saveCrashLog(thread: Thread?, throwable: Throwable?) {
        try {
            val format = TimeUtils.DateFormat.YYYYMMDD_HHMMSS_POINT
            val formatTime = TimeUtils.formatTime(System.currentTimeMillis(), format)
            val formatDateTime = TimeUtils.formatTime(System.currentTimeMillis(), TimeUtils.DateFormat.YYYY_MM_DD)
            val dir: File =
                File("${CachePaths.filesDirPath}${File.separator}crash${File.separator}$formatDateTime")
            dir.mkdirs()
            val file = File(dir.absolutePath + File.separator + formatTime + ".crash")
            // With an appending sink, two crashes whose formatted times match add to one file.
            val sink: BufferedSink = file.appendingSink().buffer()
            val representation = Log.getStackTraceString(throwable) //Returns the string representation of the stack trace.
            sink.writeUtf8(representation).writeUtf8(System.lineSeparator())
            sink.flush()
            sink.close()
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
    }

    private fun onOaidReceived(oaid: String?) {
        LogUtil.info(TAG, "oaid$oaid");
    }

    fun initUmeng() {
        ensureLooperPosted()
        val env = DeviceCache.serviceType
        // A positive serviceType selects debugAppKey; zero or a negative value selects
        // releaseAppKey.
        val key = if (env > 0) debugAppKey else releaseAppKey
        //预初始化
        UMConfigure.preInit(ActivityHolder.mApp, key, AppInfo.channel)
        //uid 存储为字符串
        val bundle = Bundle().apply {
            putBoolean("enableCodeLog", true)
            putString(
                "log_user_id", UserCache.userId.toString()
            )
        }
        UMCrash.initConfig(bundle)
        UMConfigure.setProcessEvent(true)

        // 获取 oaid
        UMConfigure.getOaid(ActivityHolder.mApp, ::onOaidReceived)

        UMConfigure.init(
            ActivityHolder.mApp,
            key,
            AppInfo.channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        //关闭日志
        UMConfigure.setLogEnabled(false)
        // 崩溃时不杀掉进程: the served UMCrash (apm 1.8.0) has no switch for it; this handler's main-loop guard keeps
        // the process.
    }

    /**
     * Unlike uncaughtException, this saves a local crash file in every build.
     */
    fun reportCrash(throwable: Throwable) {
        //进行自定义日志上报
        UMCrash.generateCustomLog(throwable, throwable.message)
        try {
            saveCrashLog(null, throwable)
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
    }

    /**
     * Writes a crash file only in debug builds; with no earlier handler captured, this method just
     * returns after logging.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        LogUtil.logError(e)
        if (AppInfo.isDebug()) {
            saveCrashLog(t, e)
        }
        previousHandler?.uncaughtException(t, e)
    }

    fun install() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Skipping this object keeps a second install from making previousHandler point at itself,
        // which would make uncaughtException call itself endlessly.
        if (previous != null && previous != this) {
            previousHandler = previous
        }
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

}
