/*
 * Tests the character notices shown at the top of the screen. notice builds a NoticeData whose
 * room id and remark come from the character id. One test shows a Rolo notice and taps enter: the
 * character page must open with those ids, and the backend must record the click. The other shows
 * a song notice and moves the shadow clock to check the seconds left and the close at the
 * deadline.
 */
package com.drabetor.jieyu.notice

import android.widget.TextView
import com.drabetor.jieyu.notice.data.NoticeData
import com.drabetor.jieyu.role.RoloActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** A character's notice at the top of the screen: enter opens its page, the countdown closes it. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class NoticeTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    /**
     * roomId is 1000 plus characterId, so character 3 gets room 1003; deadline 3 is the
     * countdown's length in seconds.
     */
    private fun notice(type: Int, characterId: Int, content: String) = NoticeData().also {
        it.type = type
        it.characterId = characterId
        it.roomId = 1000L + characterId
        it.content = content
        it.deadline = 3
        it.remark = "notice $characterId"
    }

    @Test
    fun enteringARoloNoticeOpensTheCharacterPageAndReportsTheClick() {
        host.signIn("13800000005").click("我知道了")
        // The dialog is shown on the main thread from the test, not by a server push.
        host.main { RoloNoticeDialog().showNotice(notice(3, 3, "顾言想和你聊聊")) }
        host.settle()
        assertTrue(host.texts().contains("顾言想和你聊聊"))

        host.tap("imgEnter")

        val top = host.main { host.top!! }
        assertEquals(RoloActivity::class.java, top.javaClass)
        assertEquals(3, top.intent.getIntExtra("characterId", 0))
        assertEquals(1003L, top.intent.getLongExtra("roomId", 0))
        // The click report goes to popUpCallback with hasClicked set to 1 in its body.
        assertTrue(Host.backend.events().any {
            it["route"].asString == "popUpCallback" && it["body"].toString().contains("\"hasClicked\":1")
        })
    }

    @Test
    fun theCountdownShowsWholeSecondsLeftAndClosesTheNoticeAtItsDeadline() {
        host.signIn("13800000006").click("我知道了")
        host.main { SongNoticeDialog().showNotice(notice(1, 4, "陆川给你唱了首歌")) }
        host.settle()

        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        host.settle()
        // After 1.5 of the 3 seconds, 1.5 seconds remain, shown in whole seconds as 1s.
        assertEquals("1s", host.view<TextView>("tvTime").text.toString())

        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        host.settle()
        // Another 1.5 seconds reaches the 3-second deadline, and the notice's text is gone.
        assertFalse(host.texts().contains("陆川给你唱了首歌"))
    }
}
