/*
 * Checks the main screen after sign-in: its four tabs, the unread badge fed through LiveEventBus,
 * and the chain of pop-ups shown one after another. popUp returns the newest DialogFragment of the
 * top activity, or null when none is shown. reports turns the backend's events on the
 * popUpCallback route into (type, hasClicked) pairs in arrival order, so the tests can check that
 * each closed pop-up was reported once and in order.
 */
package com.drabetor.jieyu.main

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.drabetor.jieyu.main.dialog.FirstChargeDialog
import com.drabetor.jieyu.main.dialog.LiveDialog
import com.drabetor.jieyu.main.dialog.TarotDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The main screen after a login: its tabs, the unread badge and the pop-ups in turn. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class MainScreenTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    private fun popUp() = host.main {
        (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
    }

    /** The popUpCallback reports as (type, hasClicked). */
    private fun reports() = Host.backend.events().filter { it["route"].asString == "popUpCallback" }
        .map { it["body"].asJsonObject.let { b -> b["type"].asInt to b["hasClicked"].asInt } }

    @Test
    fun afterLoginTheTabsSwitchTheBadgeCountsAndTheFirstPopUpReports() {
        host.signIn("13800000001")
        assertEquals(MainActivity::class.java, host.top!!.javaClass)
        assertTrue(host.texts().containsAll(listOf("首页", "心理", "消息", "我的")))

        host.click("消息")
        // The message tab is the third page, index 2.
        assertEquals(2, host.view<ViewPager2>("viewPager2").currentItem)
        host.main { LiveEventBus.get<Int>("message_unread_count").post(120) }
        // An unread count of 120 is shown capped as 99+.
        assertTrue(host.settle().texts().contains("99+"))

        // Closing the first notice brings up FirstChargeDialog. Closing that reports type 3 with
        // hasClicked 2.
        host.click("我知道了")
        assertTrue(popUp() is FirstChargeDialog)
        host.tap("imgClose")
        assertEquals(listOf(3 to 2), reports())
    }

    @Test
    fun popUpsComeInTheServersOrderEachAsItsTypeSays() {
        host.signIn("13800000001").click("我知道了").tap("imgClose")
        // The character page posts this when it closes, and so does each later pop-up's close.
        host.main { LiveEventBus.get<Any>("main_check_pop").post(null) }
        host.settle()

        // The next pop-ups follow the backend's order: a live dialog with id 1 that is not an ad,
        // then id 3 as an ad, then the tarot dialog. Each close brings up the next one.
        val live = popUp() as LiveDialog
        assertEquals(1, live.requireArguments().getInt("id"))
        assertEquals(false, live.requireArguments().getBoolean("isAd"))
        host.tap("imgClose")
        val ad = popUp() as LiveDialog
        assertEquals(3, ad.requireArguments().getInt("id"))
        assertEquals(true, ad.requireArguments().getBoolean("isAd"))
        host.tap("imgClose")
        assertTrue(popUp() is TarotDialog)
        assertEquals("今日塔罗运势已更新", host.view<TextView>("etProblem").text.toString())
        host.tap("imgClose")

        // After the tarot dialog nothing else is shown.
        assertNull(popUp())
        // First charge reports type 3, both live dialogs report type 2 and tarot reports type 1;
        // every close is reported with hasClicked 2.
        assertEquals(listOf(3 to 2, 2 to 2, 2 to 2, 1 to 2), reports())
    }
}
