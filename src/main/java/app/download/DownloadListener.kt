package app.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import java.io.File

/**
 * Only success and error must be implemented; the other callbacks are no-ops and progress is
 * optional.
 */
abstract class DownloadListener : g7.b_2() {

    override fun m(task: DownloadTask, cause: ResumeFailedCause) = Unit

    override fun f(
        task: DownloadTask,
        blockIndex: Int,
        currentOffset: Long,
        totalLength: Long,
    ) = Unit

    override fun k(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        // Float math gives a whole percent rounded down, e.g. 512 of 2048 bytes gives 25.
        val progress = (currentOffset * 1.0f / totalLength * 1.0f * 100).toInt()
        onProgress(task, progress)
    }

    override fun r(task: DownloadTask) =
        onTaskSuccess(task, task.k())

    override fun s(task: DownloadTask, e: Exception) = onTaskError(task, e)

    abstract fun onTaskError(task: DownloadTask, e: Exception)

    abstract fun onTaskSuccess(task: DownloadTask, file: File?)

    override fun q(task: DownloadTask) = Unit

    override fun t(task: DownloadTask) = Unit

    override fun u(task: DownloadTask) = Unit

    open fun onProgress(task: DownloadTask, progress: Int) = Unit

}
