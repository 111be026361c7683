/*
 * Tests gift sends from the gift panel, opened on the character page through JsBridge or from a
 * conversation, by reading the user's coin balance on the test backend.
 */
package com.drabetor.jieyu.gift

import com.alibaba.android.arouter.launcher.ARouter
import com.drabetor.jieyu.main.message.receiveText
import com.drabetor.jieyu.pay.wallet.WalletDialog
import com.landerex.framework.utils.webview.container.WebViewBuilder
import com.drabetor.jieyu.role.RoloActivity
import androidx.fragment.app.FragmentActivity
import host.Host
import host.HostRunner
import jsbridge.JsBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The character page as a home item opens it (HomeFragment.openRolo): character 1 in room 1001. */
fun openCharacterPage(host: Host) {
    host.main {
        ARouter.getInstance().build("/app/RoloDetailsActivity").withInt("characterId", 1).withLong("roomId", 1001L)
            .withSerializable("WEBVIEW_BUILDER_PARAMS", WebViewBuilder()).navigation()
    }
    host.settle()
}

/** The gift panel the character page (through the bridge) and a conversation open (AppService.openGift). */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class GiftPanelTest {
    private lateinit var host: Host
    private val phone = "13800000081"

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    private fun openPanel() {
        // Calls the bridge with a gift method for character 1, then settles so the panel is shown.
        JsBridge.call("""{"method":"gift","data":{"characterId":1,"type":1}}""")
        host.settle()
    }

    @Test
    fun ninetyNineRosesSpendTheBalanceAndTheNextNinetyNineOpenTheWallet() {
        host.signIn(phone)
        openCharacterPage(host)
        assertTrue(host.main { host.top is RoloActivity })
        openPanel()
        assertTrue(host.texts().containsAll(listOf("普通", "守护", "背包", "玫瑰", "100")))
        assertTrue(host.main { host.view<android.view.View>("imgFirstCharge").isShown })

        // Sends 99 of the selected gift; starting from a balance of 100 this leaves 1, so each
        // costs 1.
        host.tap("llSend").click("99").click("赠送")
        assertEquals(1, Host.backend.user(phone).coin)

        openPanel()
        // The reopened panel must show the remaining balance of 1.
        assertTrue(host.texts().contains("1"))
        host.tap("llSend").click("99").click("赠送")
        // A second 99 cannot be paid with 1 coin, so the balance must stay at 1 and the wallet
        // dialog must open instead.
        assertEquals(1, Host.backend.user(phone).coin)
        assertNotNull(host.main { (host.top as FragmentActivity).supportFragmentManager.fragments.find { it is WalletDialog } })
    }

    @Test
    fun aConversationSendsGiftsToTheCharacterTalkedTo() {
        // receiveText gives the user a conversation to open; sending 10 from its gift button must
        // leave 90 coins.
        host.signIn(phone).receiveText("1", "你好").click("消息").click("林小鹿").click("礼物")
        host.tap("llSend").click("10").click("赠送")
        assertEquals(90, Host.backend.user(phone).coin)
    }
}
