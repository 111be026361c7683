/*
 * Adapts okdownload's DownloadListener3 callbacks to three simpler hooks: completion passes the
 * task's file to onTaskSuccess, errors go to onTaskError, and progress becomes a whole percentage
 * for onProgress. Retry, connect, start, cancel and warn events are ignored, and onProgress does
 * nothing unless a subclass overrides it.
 */
package app.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import java.io.File

abstract class DownloadListener : DownloadListener3() {

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) = Unit

    override fun connected(
        task: DownloadTask,
        blockCount: Int,
        currentOffset: Long,
        totalLength: Long,
    ) = Unit

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        // The percentage is truncated toward zero, so 512 of 2048 bytes gives 25 and 2047 of 2048
        // gives 99.
        val progress = (currentOffset * 1.0f / totalLength * 1.0f * 100).toInt()
        onProgress(task, progress)
    }

    override fun completed(task: DownloadTask) =
        onTaskSuccess(task, task.file)

    override fun error(task: DownloadTask, e: Exception) = onTaskError(task, e)

    abstract fun onTaskError(task: DownloadTask, e: Exception)

    abstract fun onTaskSuccess(task: DownloadTask, file: File?)

    override fun started(task: DownloadTask) = Unit

    override fun canceled(task: DownloadTask) = Unit

    override fun warn(task: DownloadTask) = Unit

    open fun onProgress(task: DownloadTask, progress: Int) = Unit

}
