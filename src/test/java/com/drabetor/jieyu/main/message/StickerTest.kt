/*
 * Tests the sticker panel of a chat with character 1. Tapping a sticker sends a request to
 * expression/send on the backend, and the recorded event must carry the target and sticker ids.
 * The newest row must then show the sticker as a gif on the user's own side.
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

/** The sticker panel of a conversation sends a sticker through the server, which shows it as sent. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class StickerTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun aTappedStickerIsSentAndShownAsSent() {
        host.signIn("13800000051").receiveText("1", "你好").click("消息").click("林小鹿").click("表情")
        assertTrue(host.texts().containsAll(listOf("开心", "难过", "比心")))

        host.click("开心")

        // The last expression/send event is taken, so earlier sends in the same backend would not
        // be read.
        val sent = Host.backend.events().last { it.get("route").asString == "expression/send" }.getAsJsonObject("body")
        assertEquals("1", sent.get("targetUserId").asString)
        // 开心 is the sticker with id 1001.
        assertEquals("1001", sent.get("expressionId").asString)
        // Both checks touch views, so they run together on the main thread.
        host.lastRow().let { row -> host.main {
            assertTrue(row.shows("rc_image_gif"))
            assertTrue(row.shows("rc_right_portrait"))
        } }
    }
}
