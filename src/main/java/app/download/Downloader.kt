/*
 * Sets up a process-wide okdownload instance, then builds and queues download tasks from a block
 * that fills in a DownLoadTaskConfig. attachContext must run before init, which otherwise logs and
 * throws. init installs the singleton once, using a volatile flag and a synchronized double check.
 * downLoad runs init itself, rejects an empty URL or directory, and falls back to a listener that
 * forwards events to the config's own callbacks.
 */
package app.download

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import app.json.LogUtil
import app.network.ClientManager
import com.liulishuo.okdownload.DownloadTask
import com.landerex.framework.utils.download.DownLoadTaskConfig
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.breakpoint.BreakpointStoreOnCache
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import java.io.File

@SuppressLint("StaticFieldLeak")
object Downloader {

    private var appContext: Context? = null

    var TAG = "DownLoader"

    @Volatile
    var initialized = false

    fun getAppContext(): Context? = appContext

    fun attachContext(context: Context) {
        // Keeps the application context rather than the one passed in, so the object does not hold
        // a shorter-lived context such as an Activity.
        this.appContext = context.applicationContext
    }

    fun init() {
        // Precondition: attachContext must have been called first; the exception is logged before
        // being thrown to the caller.
        if (appContext == null) {
            val e = IllegalAccessException("context is null")
            LogUtil.logException(TAG, e)
            throw e
        }

        // Fast path without the lock; the volatile flag makes a true value written by another
        // thread under the lock visible here.
        if (initialized) {
            return
        }

        synchronized(this) {
            if (!initialized) {
                // Connections are built from a builder copied from the shared ClientManager
                // client, so downloads inherit that client's settings.
                val connectionFactory = DownloadOkHttp3Connection.Factory().apply { setBuilder(ClientManager.client.newBuilder()) }
                val dispatcher = DownloadDispatcher() // okdownload 1.0.7 runs tasks on its own executor; it takes none from outside
                OkDownload.setSingletonInstance(OkDownload.Builder(appContext!!).downloadStore(BreakpointStoreOnCache()).connectionFactory(connectionFactory).downloadDispatcher(dispatcher).build())
                // The flag is set only after the singleton is installed, so if the build throws, a
                // later call tries again.
                initialized = true
            }
        }
    }

    /**
     * Calls init first, so the okdownload singleton exists before any task is built; returns null
     * without queuing anything when URL or directory is empty.
     */
    fun downLoad(init: (DownLoadTaskConfig.() -> Unit)): DownloadTask? {
        init()
        val config = DownLoadTaskConfig().apply(init)
        if (config.downloadUrl.isEmpty()) {
            Log.e(TAG, "url empty")
            return null
        }
        if (config.directory.isEmpty()) {
            Log.e(TAG, "path empty")
            return null
        }
        if (config.sourceInfo == null) {
            // Without a caller-supplied listener, events are routed to the success, failure and
            // progress callbacks stored on this same config.
            config.sourceInfo = DownloadConfigListener(config)
        }
        val taskBuilder = DownloadTask.Builder(config.downloadUrl, File(config.directory)).apply {
            setPreAllocateLength(config.overwrite)
            setMinIntervalMillisCallbackProcess(config.progressInterval)
            // config.resumable decides whether a file that is already complete is passed through
            // as done instead of being downloaded again.
            setPassIfAlreadyCompleted(config.resumable)
        }
        // Without a file name, the name is taken from the response.
        if (config.fileName.isNotEmpty()) {
            taskBuilder.setFilename(config.fileName)
        } else {
            taskBuilder.setFilenameFromResponse(true)
        }
        // The tag is set before enqueue, so it is already present when callbacks fire; the task is
        // returned while it runs asynchronously.
        return taskBuilder.build().apply {
            config.tag?.also {
                setTag(it)
            }
            enqueue(config.sourceInfo)
        }
    }

    private val defaultListener = object : DownloadListener() {
        override fun onTaskSuccess(task: DownloadTask, file: File?) {
            LogUtil.debug(TAG, "解注册后的 onSuccess ${task.file?.name}")
        }

        override fun onTaskError(task: DownloadTask, e: Exception) {
        }

    }

    /**
     * Forwards each simplified listener hook to the matching callback held by the config.
     */
    internal class DownloadConfigListener(
        private val config: DownLoadTaskConfig,
    ) : DownloadListener() {

        override fun onProgress(task: DownloadTask, progress: Int) =
            config.progressCallback(task, progress)

        override fun onTaskSuccess(task: DownloadTask, file: File?) =
            config.successCallback(task, file)

        override fun onTaskError(task: DownloadTask, e: Exception) =
            config.failedCallback(task, e)

    }
}
