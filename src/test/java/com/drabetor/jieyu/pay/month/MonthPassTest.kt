/*
 * Tests the month pass page against the server's cards. The cards and their prices are listed
 * first. Choosing the quarter card drops a line tied to the default card. Two taps on tvBuy create
 * an unpaid order whose fields come from the quarter card.
 */
package com.drabetor.jieyu.pay.month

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

/** The month pass page lists the server's cards and pays for the chosen one. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class MonthPassTest {
    private lateinit var host: Host

    @Before
    fun setUp() { host = Host() }

    @After
    fun close() = host.close()

    @Test
    fun showsTheCardsAndStartsAPaymentForTheChosenOne() {
        host.signIn("13800007777").click("我的").click("月卡")
        assertEquals(MonthPassActivity::class.java, host.main { host.top!!.javaClass })
        assertTrue(host.texts().containsAll(listOf("年卡", "¥198", "季卡", "¥68", "月卡", "¥30", "专属标识")))

        host.tap("llQuarter")
        // 专属标识 belongs to the card selected when the page opens, so choosing the quarter card
        // removes it.
        assertFalse(host.texts().contains("专属标识"))
        // The first tap is on the page and the second on what it opens, as in the wallet's flow to
        // the payment-method dialog.
        host.tap("tvBuy").tap("tvBuy")
        val order = Host.backend.order(Host.backend.lastOrderId("13800007777")!!)
        // The order has amount 680 and type 302, with the card's name and its price 68 as text.
        assertEquals(listOf(680, 302, "季卡", "68"), listOf(order.amount, order.type, order.description, order.price))
        assertFalse(order.paid)
    }
}
