/*
 * Handles a remote command that asks for the log files of a given date. handle stores the sender,
 * reads the date from the JSON data and uploads each matching file in the app's files/log folder.
 * A status message goes back to that sender at each step. replyUserId is shared, so replies go to
 * the sender of the most recent command.
 */
package com.landerex.framework.utils.log

import app.callback.TripleStringCallback
import com.landerex.framework.utils.context.ActivityHolder
import java.io.File
import app.router.ServiceProvider
import app.store.UserCache
import app.json.JsonUtils
import app.json.LogUtil

object LogFileHelper : TripleStringCallback {
    private val TAG = this::class.java.simpleName
    private var replyUserId = ""

    @JvmStatic
    fun uploadLogFile(file: File) {
        if (!file.exists()) {
            sendReply("本地日志不存在")
            return
        }
        sendReply("开始上传日志")
        ServiceProvider.appService.uploadFile(file) {
            sendReply("上传成功: $it")
        }
    }

    @JvmStatic
    fun uploadLogsByDate(date: String) {
        if (date.isBlank()) {
            return
        }
        // Flushes pending log output first so that the files on disk include it.
        LogUtil.flush()
        var fileDirName = ActivityHolder.mApp.filesDir.toString() + "/log"
        var file = File(fileDirName)
        if (!file.exists()) {
            file = File(fileDirName)
        }
        if (!file.exists()) {
            sendReply("本地日志不存在")
            return
        }
        val fileList = mutableListOf<File>()
        file.listFiles()?.forEach {
            // Matching is by substring of the file name, and each matching file is uploaded
            // separately with its own replies.
            if (it.name.contains(date)) {
                fileList.add(it)
            }
        }
        if (fileList.isEmpty()) {
            sendReply("本地日志不存在")
            return
        }
        sendReply("日志查找成功:size: ${fileList.size}")
        fileList.forEach {
            uploadLogFile(it)
        }
    }

    override fun handle(userId: String, action: String, data: String) {
        LogUtil.info(TAG, "onReceiveCMDMessage: $userId, $action, $data")
        if ("upload_logs" == action) {
            replyUserId = userId
            val uploadDate =
                JsonUtils.fromJson(data, LogReportData::class.java)?.uploadDate ?: ""
            uploadLogsByDate(uploadDate)
        }
    }

    private fun sendReply(content: String) {
        LogUtil.info(TAG, "sendMessage: $content")
        ServiceProvider.imService.sendCMDMessage(replyUserId,
            "general_reply",
            JsonUtils.toJson(LogReportData(UserCache.userId, content)))
    }
}
