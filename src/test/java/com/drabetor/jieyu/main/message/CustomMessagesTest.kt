/*
 * Tests the custom message types in an open chat with character 1. Each is delivered through
 * Chat.kt's receive with the JSON shape the server uses. The newest row's views then show whether
 * the right provider drew it: text for the gift and the system tip, a gif view for the image and
 * expression types. Tapping the portray message's image opens the album with the message's
 * portrayId.
 */
package com.drabetor.jieyu.main.message

import com.drabetor.jieyu.album.info.AlbumInfoActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** Each custom message type shows through its provider; the album message opens the album. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class CustomMessagesTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun eachCustomMessageShowsThroughItsProviderAndTheAlbumOneOpensTheAlbum() {
        // Image URLs point at the backend's static images so they resolve in the test.
        val img = Host.backend.baseUrl() + "static/img/"
        host.signIn("13800000041").receiveText("1", "你好").click("消息").click("林小鹿")

        // The gift message's content is itself a JSON string inside the JSON, hence the escaped
        // quotes; giftNumber 3 is drawn as x3.
        host.receive("1", "JY:GiftMsg", "{\"content\":\"{\\\"nickName\\\":\\\"林小鹿\\\",\\\"content\\\":\\\"送你玫瑰\\\",\\\"gift\\\":{\\\"giftName\\\":\\\"玫瑰\\\",\\\"giftNumber\\\":3,\\\"giftIcon\\\":\\\"${img}char1.png\\\"}}\"}")
        // The gift text carries U+FFFC where image spans sit; removing them and folding double
        // spaces leaves the expected text, which starts with a space.
        assertEquals(" 林小鹿 送出 玫瑰 x3", host.lastRow().let { host.main { it.text("tv_msg") } }.replace("\uFFFC", "").replace("  ", " "))
        host.receive("1", "JY:SystemTipsMsg", "{\"content\":\"她关注了你\"}")
        assertEquals("她关注了你", host.lastRow().let { host.main { it.text("tv_txt") } })
        // All three types are expected to use the gif image view; the type is the assert message,
        // so a failure names it.
        for (type in listOf("JY:image:gif", "JY:expression:gif", "JY:expression:normal")) {
            host.receive("1", type, "{\"imageUri\":\"${img}exp_heart.gif\",\"remark\":\"比心\"}")
            assertTrue(type, host.lastRow().let { host.main { it.shows("rc_image_gif") } })
        }
        // portrayId 7 and albumId 3 are separate fields; only portrayId is checked on the album
        // screen.
        host.receive("1", "JY:image:portray", "{\"content\":\"写真\",\"portrayId\":7,\"albumId\":3," +
            "\"imageUrls\":[\"${img}char1.png\",\"${img}char2.png\"]}")
        // The click runs on the main thread against rc_image_hide in the newest row, and settle
        // lets the album activity start.
        host.lastRow().let { row -> host.main { row.findViewById<android.view.View>(io.rong.imkit.R.id.rc_image_hide).performClick() } }
        host.settle()

        assertEquals(AlbumInfoActivity::class.java, host.top!!.javaClass)
        assertEquals(7, host.top!!.intent.getIntExtra("portrayId", 0))
    }
}
