/*
 * Holds the mutable settings for one download task: URL, target directory and file name, overwrite
 * and enable flags, expected hash, progress interval and resume support. It also holds three
 * callbacks that default to no-ops, so callers set only the ones they need.
 */
package com.landerex.framework.utils.download

import com.liulishuo.okdownload.DownloadTask
import app.download.DownloadListener
import java.io.File

class DownLoadTaskConfig {
    var sourceInfo: DownloadListener? = null
    var tag: Any? = null
    var overwrite: Boolean = false
    var downloadUrl: String = ""
    var fileName: String = ""
    var directory: String = ""
    var progressCallback: (task: DownloadTask, progress: Int) -> Unit = { _, _ -> }
    var failedCallback: (task: DownloadTask, throwable: Exception) -> Unit = { _, _ -> }
    var successCallback: (task: DownloadTask, targetFile: File?) -> Unit = { _, _ -> }

    /**
     * 期望哈希值
     */
    var expectedHash: String = ""

    /**
     * 是否启用该任务
     */
    var enabled: Boolean = true

    /**
     * 进度回调间隔
     */
    var progressInterval: Int = 1000

    /**
     * 是否支持断点续传
     */
    var resumable: Boolean = true
}
