/*
 * Tests a conversation with a character. Four received texts are followed by opening the chat and
 * scrolling to its top, where the AI-content tip must sit among the oldest rows. Then one text is
 * sent and another received in the open chat.
 */
package com.drabetor.jieyu.main.message

import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** A conversation with a character: the AI-content tip, sending and receiving text. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class ConversationTest {
    /**
     * The tip is matched by its full text among the shown texts.
     */
    private val tip = "内容由AI生成，使用时请遵守平台社区公约"

    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun theChatShowsTheTipThreeFromTheEndAndTextSentAndReceived() {
        host.signIn("13800000031")
        listOf("一", "二", "三", "四").forEach { host.receiveText("1", it) }
        host.click("消息").click("林小鹿")

        assertEquals(ConversationActivity::class.java, host.top!!.javaClass)
        // Scrolling to position 0 lays out the oldest rows, so their texts appear in host.texts.
        host.main { all(host.windows().last()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first().scrollToPosition(0) }
        val shown = host.settle().texts().filter { it in listOf("一", "二", "三", "四", tip) }
        // With four messages, the tip before the last three of them lands between 一 and 二.
        assertEquals(listOf("一", tip, "二"), shown.take(3))

        host.send("在吗")
        assertTrue(host.texts().contains("在吗"))
        // A sent message's row shows the right-side portrait, the user's own side.
        assertTrue(host.lastRow().let { host.main { it.shows("rc_right_portrait") } })

        host.receiveText("1", "我在")
        assertTrue(host.texts().containsAll(listOf("在吗", "我在")))
    }
}
