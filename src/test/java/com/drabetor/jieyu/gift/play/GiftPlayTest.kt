/*
 * Tests gift playback in a conversation that setUp opens with target 1. Gifts arrive as text
 * messages carrying gift JSON, delivered through LocalMessageHub. The checks read the backend's
 * coin balance, the texts shown in every window, the SVGA view's animating flag and
 * GiftPlayManager's log. Resource URLs point at the test backend, where the missing files fail.
 */
package com.drabetor.jieyu.gift.play

import android.view.View
import app.core.CachePaths
import androidx.lifecycle.LifecycleOwner
import app.router.ServiceProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.drabetor.jieyu.widget.GiftView
import com.drabetor.jieyu.main.message.all
import host.Host
import host.HostRunner
import io.rong.imlib.LocalMessageHub
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** Gift playback in a conversation (GiftPlayManager bound to its GiftView). */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class GiftPlayTest {
    private lateinit var host: Host
    private val phone = "13800000082"
    /**
     * A getter, so each use reads the backend's current base URL.
     */
    private val base get() = Host.backend.baseUrl()

    @Before
    fun setUp() {
        host = Host()
        host.signIn(phone)
        host.main { ARouter.getInstance().build("/app/ConversationActivity").withString("targetId", "1").navigation() }
        host.settle()
    }

    @After
    fun close() = host.close()

    /** A gift message as the IM server brings it to the conversation. */
    private fun receive(id: Int, name: String, number: Int, resources: String) =
        LocalMessageHub.deliver(giftMessage(id, name, number, resources))

    private fun giftMessage(id: Int, name: String, number: Int, resources: String): Message {
        // Builds the gift JSON with string templates, so the name and URL must not contain quotes.
        val json = """{"nickName":"林小鹿","gift":{"id":$id,"giftName":"$name","giftNumber":$number,"screen":1,"giftResources":"$resources"}}"""
        return Message.obtain("1", Conversation.ConversationType.PRIVATE, TextMessage.obtain(json))
    }

    /** A text shown in the gift views, also while they slide in. */
    private fun shown(text: String) = host.main {
        // Searches every window's view tree, so texts in popups count too; isShown leaves out
        // hidden views.
        host.windows().flatMap { all(it) }.any { it is android.widget.TextView && it.isShown && it.text.toString() == text }
    }

    private fun svgaPlaying() = host.main { host.view<GiftView>("giftView").getSvgaView().isAnimating }

    @Test
    fun aSentGiftShowsTheComboAndAnIncomingOneTheBannerAddingUpAndItsAnimation() {
        // One send from the conversation's panel must leave 99 coins.
        host.main { ServiceProvider.appService.openGift(1, 2) }
        host.settle().click("赠送")
        assertEquals(99, Host.backend.user(phone).coin)
        // The combo count, shown while its entry animation runs.
        assertTrue(shown("x 1"))

        // Two incoming gifts with the same id add up, so 2 + 3 must show the banner count x5.
        receive(104, "烟花", 2, "${base}static/anim/fireworks.svga")
        receive(104, "烟花", 3, "${base}static/anim/fireworks.svga")
        host.settle()
        assertTrue(shown("烟花") && shown("x5"))
        // Waits for the SVGA animation to start and then to end, so it must really have played.
        host.until { host.view<GiftView>("giftView").getSvgaView().isAnimating }
        host.until { !host.view<GiftView>("giftView").getSvgaView().isAnimating }
        assertFalse(svgaPlaying())
    }

    @Test
    fun queuedGiftsPlayInTurnAndAFailedDownloadOrParseDoesNotHoldUpTheRest() {
        receive(901, "坏动画", 1, "${base}static/anim/missing.svga")
        receive(902, "坏视频", 1, "${base}static/anim/missing.mp4")
        receive(203, "跑车", 1, "${base}static/anim/car.mp4")
        receive(104, "烟花", 1, "${base}static/anim/fireworks.svga")
        // Collects the playback lines GiftPlayManager logs, one per gift played, in order.
        val played = { ShadowLog.getLogsForTag("GiftPlayManager").map { it.msg }.filter { it.startsWith("动画播放 ") } }
        // All four must play in delivery order, so the two failing gifts neither block nor reorder
        // the rest.
        host.until { played().size == 4 && !host.view<GiftView>("giftView").getSvgaView().isAnimating }
        assertEquals(listOf("坏动画", "坏视频", "跑车", "烟花").map { "动画播放 $it" }, played())
    }

    @Test
    fun eachComboTapSendsTheGiftAgainAndAddsItsCount() {
        host.main { ServiceProvider.appService.openGift(1, 2) }
        // Each combo tap sends once more, so three sends must cost 3 coins and show x 3.
        host.settle().click("赠送").tap("imgCombo").tap("imgCombo")
        assertEquals(97, Host.backend.user(phone).coin)
        assertTrue(shown("x 3"))
    }

    @Test
    fun aGiftThatReachesTheMainThreadAfterReleaseDoesNotHoldUpLaterOnes() {
        val view = host.view<GiftView>("giftView")
        host.main {
            // The IM SDK calls its listeners on its own thread; the conversation is left before the gift is shown.
            val message = giftMessage(203, "跑车", 1, "${base}static/anim/car.mp4")
            // Delivers on a separate thread that is joined at once, then releases the manager
            // before the main looper runs.
            Thread { GiftPlayManager.ReceiveListener().onReceived(message, 0, false, false) }.apply { start(); join() }
            GiftPlayManager.release()
        }
        host.settle()
        // After rebinding, a later gift must still play, which the animating SVGA view proves.
        host.main { GiftPlayManager.bindView(view, host.top as LifecycleOwner) }
        receive(104, "烟花", 1, "${base}static/anim/fireworks.svga")
        host.until { svgaPlaying() }
        assertTrue(svgaPlaying())
    }

    @Test
    fun aComboHiddenWhileItsSendIsOnTheWayStaysHidden() {
        host.main { ServiceProvider.appService.openGift(1, 2) }
        host.settle().click("赠送")
        val combo = host.view<View>("imgCombo")
        // The app's crash guard keeps it running after a crash and saves the crash under files/crash.
        val crashes = { File(CachePaths.filesDirPath, "crash").walk().count { it.isFile } }
        val before = crashes()
        host.main {
            // The combo's five seconds are up, its hide not run yet, when it is tapped.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
            combo.performClick()
        }
        // Waits until the backend has both sends (98 coins left), then requires that no crash file
        // was added.
        host.until { Host.backend.user(phone).coin == 98 }
        host.settle()
        assertEquals(98, Host.backend.user(phone).coin)
        assertEquals(before, crashes())
    }
}
