/*
 * Wraps the xlog logger. initXlog opens file logging under the app's files directory and installs
 * it as Log's implementation; the other methods forward tagged messages or stack traces to Log.
 * Exceptions become text in one of two ways: built by hand (the message, then one stack frame per
 * line) or through android.util.Log.getStackTraceString. flush writes out lines the asynchronous
 * appender still holds in its buffer.
 */
package app.json

import android.content.Context
import app.core.AppInfo
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog

object LogUtil {

    /**
     * Holds the log file directory; it stays empty until initXlog sets it.
     */
    var logPath: String = ""
    var logDirectory = ""

    @JvmStatic
    fun logException(tag: String?, exception: Exception, logEnable: Boolean = true) {
        // When logging is disabled, the trace goes only to standard error and never reaches xlog.
        if (!logEnable) {
            exception.printStackTrace()
            return
        }
        val errorString = StringBuilder()
        errorString.append(exception.message).append('\n')
        for (element in exception.stackTrace) {
            errorString.append(element).append('\n')
        }
        Log.e(tag, errorString.toString())
    }

    @JvmStatic
    fun getStackString(exception: Exception): String {
        try {
            val errorString = StringBuilder()
            errorString.append(exception.message).append('\n')
            for (element in exception.stackTrace) {
                errorString.append(element).append('\n')
            }
            return errorString.toString()
        } catch (ex: Exception) {
            // Returns a fallback text instead of throwing, so callers always get a string.
            return "get stack failed !!! new Exception : " + ex.message + " "
        }
    }

    @JvmStatic
    fun initXlog(context: Context) {
        logPath = context.filesDir.toString() + "/log"
        val cacheDir = context.filesDir.toString() + "/logcahe"
        val xlog = Xlog()
        val isDebug = AppInfo.isDebug()
        val level = if (isDebug) Xlog.LEVEL_VERBOSE else Xlog.LEVEL_INFO
        // In asynchronous mode lines are buffered, so call flush before reading the files.
        Xlog.open(true, level, Xlog.AppednerModeAsync, cacheDir, logPath, context.packageName ?: "", "")
        // Caps each log file at 5 MiB (5*1024*1024 = 5242880 bytes).
        xlog.setMaxFileSize(0, (5 * 1024 * 1024).toLong())
        // Keeps log files for 7 days (7*24*60*60 = 604800 seconds).
        xlog.setMaxAliveTime(0, (7 * 24 * 60 * 60).toLong())
        Log.setLogImp(xlog)
        // Echoes log lines to the console only in debug builds.
        Log.setConsoleLogOpen(isDebug)
    }

    @JvmStatic
    fun debug(tag: String?, content: String?) {
        Log.d(tag, content)
    }

    @JvmStatic
    fun error(tag: String?, content: String?) {
        Log.e(tag, content)
    }

    @JvmStatic
    fun errorWithThrowable(tag: String?, content: String?, throwable: Throwable?) {
        Log.e(tag, content, throwable)
    }

    @JvmStatic
    fun logStackTrace(tag: String, throwable: Throwable) {
        Log.e(tag, android.util.Log.getStackTraceString(throwable))
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        error("error", android.util.Log.getStackTraceString(throwable))
    }

    @JvmStatic
    fun info(tag: String?, content: String?) {
        Log.i(tag, content)
    }

    fun flush() {
        Log.appenderFlush()
    }

}
