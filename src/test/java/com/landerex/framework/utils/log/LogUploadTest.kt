/*
 * Runs the whole app through Host: it signs in, has the app receive an RC:CmdMsg asking for
 * today's logs, and lets a second of looper time pass. It then checks the backend's single log
 * upload and the general_reply messages the app sent. The day is written in yyyyMMdd, the same
 * form that the uploaded file's name must contain.
 */
package com.landerex.framework.utils.log

import com.drabetor.jieyu.main.message.receive
import host.Host
import host.HostRunner
import io.rong.imlib.LocalMessageHub
import io.rong.message.CommandMessage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The IM command "upload_logs" uploads that day's log file and replies where it went. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class LogUploadTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun anUploadLogsCommandSendsThatDaysLogAndRepliesWithItsAddress() {
        host.signIn("13800000121")
        val replies = mutableListOf<String>()
        // Keeps the data of every sent command message named general_reply; the last one must
        // carry the upload's URL.
        LocalMessageHub.addSentListener { message ->
            (message.content as? CommandMessage)?.takeIf { it.name == "general_reply" }?.let { replies += it.data }
        }
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

        // pass(1000) moves the looper clock on in 100 ms steps, so delayed work runs before the
        // backend is read.
        host.receive("9", "RC:CmdMsg", """{"name":"upload_logs","data":"{\"uploadDate\":\"$day\"}"}""").pass(1000)

        // single() fails the test unless there is exactly one upload of kind log.
        val upload = Host.backend.uploads().single { it.kind == "log" }
        assertTrue(upload.fileName.contains(day))
        assertTrue(String(upload.data).contains("upload_logs"))
        assertTrue(replies.last().contains("上传成功: ${upload.url}"))
    }
}
