/*
 * Tests private messages sent through the app service to character 1 while its chat is open. Each
 * send is followed by settling the host so that the chat or dialog is drawn before the screen's
 * texts are read. Five sends show up in the chat. The next one opens the dialog and its text is
 * not shown.
 */
package com.drabetor.jieyu.utils

import app.router.ServiceProvider
import com.drabetor.jieyu.main.message.lastRow
import com.drabetor.jieyu.main.message.receiveText
import com.drabetor.jieyu.main.message.shows
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** A private message through the server; when the free ones are used up (7007) the ad dialog offers more. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PrivateMessageTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    /**
     * Sends to character 1 on the main thread and settles, so the message or dialog is on screen
     * before the caller checks it.
     */
    private fun privateMessage(text: String) = host.main { ServiceProvider.appService.privateMessage(1, text) }.let { host.settle() }

    @Test
    fun privateMessagesShowInTheChatUntilTheFreeOnesRunOutThenTheAdDialogOpens() {
        // A text received from "1" makes "林小鹿" show in the "消息" list, so the conversation can be
        // opened by that name.
        host.signIn("13800000061").receiveText("1", "你好").click("消息").click("林小鹿")

        privateMessage("想你了")
        assertTrue(host.texts().contains("想你了"))
        // The last row must show its rc_right_portrait view.
        assertTrue(host.lastRow().let { host.main { it.shows("rc_right_portrait") } })
        // Four more sends make five in all, and none may bring up the "免费聊天次数不足" dialog.
        repeat(4) { privateMessage("第${it}条") }
        assertFalse(host.texts().any { it.startsWith("免费聊天次数不足") })

        // The sixth send is the one that brings up the dialog.
        privateMessage("还在吗")

        assertTrue(host.texts().contains("免费聊天次数不足林小鹿在等你"))
        assertFalse(host.texts().contains("还在吗"))
    }
}
