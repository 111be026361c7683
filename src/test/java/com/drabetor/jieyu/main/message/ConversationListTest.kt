/*
 * Tests the Message tab's conversation list and the unread badge on the tab. badge reads every
 * view with the badge id in the main window and keeps the shown ones. Messages are delivered with
 * the Chat.kt helpers. The tests then check which rows appear, the per-chat unread count, how
 * opening a chat clears it, and which message types the badge counts.
 */
package com.drabetor.jieyu.main.message

import host.Host
import host.HostRunner
import io.rong.imlib.LocalMessageHub
import io.rong.imlib.model.Conversation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The Message tab's conversation list and the tab's unread badge. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class ConversationListTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    /** The Message tab's badge (the other tabs carry a hidden one). */
    private fun badge() = host.main {
        // The first window is the main screen; each tab has a view with this id, so only shown
        // ones are joined, and none shown gives an empty string.
        all(host.windows().first()).filter { it.id == com.drabetor.jieyu.R.id.textViewMessageNum && it.isShown }
            .joinToString { (it as android.widget.TextView).text }
    }

    @Test
    fun aReceivedMessageListsItsChatWithTheUnreadCountUntilOpened() {
        host.signIn("13800000021").click("消息")
        assertTrue(host.texts().contains("官方消息"))
        // The list's status bar is white, so its icons are dark.
        val light = android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        // The and with the flag keeps only the light-status-bar bit, so other appearance bits
        // don't affect the comparison.
        assertEquals(light, host.main { host.top!!.window.decorView.windowInsetsController!!.systemBarsAppearance and light })
        assertFalse(host.texts().contains("林小鹿"))

        host.receiveText("1", "你好呀")

        assertTrue(host.texts().containsAll(listOf("林小鹿", "你好呀")))
        // One received text gives the chat row an unread count of 1, and the tab badge agrees.
        assertEquals("1", host.main { host.view<android.widget.TextView>("rc_conversation_unread_count").text.toString() })
        assertEquals("1", badge())

        host.click("林小鹿")
        // Going back from the open chat on the main thread, then settling, returns to the list
        // after the messages were read.
        host.main { host.top!!.onBackPressed() }
        host.settle()

        // Once read, the row's count view is hidden rather than showing 0.
        assertFalse(host.main { host.view<android.view.View>("rc_conversation_unread_count").isShown })
    }

    @Test
    fun storedMessagesCountAcrossChatsCommandsDoNotAndTheBadgeStopsAt99() {
        host.signIn("13800000022")

        host.receiveText("1", "一").receiveText("2", "二")
        host.receive("1", "JY:SystemTipsMsg", "{\"content\":\"提示\"}")
        host.receive("1", "RC:CmdMsg", "{\"name\":\"pay\",\"data\":\"\"}")
        // Two texts from users 1 and 2 plus the system tip from user 1 make 3; the pay command
        // adds nothing.
        assertEquals("3", badge())

        // 97 more texts from user 3 bring the count to 3 + 97 = 100, above 99, so the badge caps
        // at 99+; a single settle follows all the deliveries.
        repeat(97) { host.main { LocalMessageHub.deliver(Conversation.ConversationType.PRIVATE, "3", "3", "RC:TxtMsg", "{\"content\":\"$it\"}") } }
        host.settle()
        assertEquals("99+", badge())
    }
}
