/*
 * Tests buying a coin package and the paths that end a payment. The first test starts an order
 * from the wallet, finds it unpaid on the backend and waits for the order's report. It then feeds
 * PayManager the IM command that closes the pay dialog. The second builds WXPayEntryActivity for
 * each result code. watch records which LiveEventBus keys were posted, and each toast is read
 * back.
 */
package com.drabetor.jieyu.pay

import com.drabetor.jieyu.utils.pay.PayManager
import com.drabetor.jieyu.wxapi.WXPayEntryActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayResp
import host.Host
import host.HostRunner
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Paying for a package; nothing is paid unless the test itself gives a result. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PayTest {
    private lateinit var host: Host
    /**
     * JUnit makes a new test instance per test, so this list starts empty each time.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() { host = Host() }

    @After
    fun close() = host.close()

    private fun watch(vararg keys: String) = host.main {
        // observeForever has to be called on the main thread; each post under a key appends that
        // key once.
        keys.forEach { key -> LiveEventBus.get<Any>(key).observeForever { events += key } }
    }

    @Test
    fun buyingCreatesAnUnpaidOrderAndTheImResultClosesTheDialog() {
        host.signIn("13800005555").click("我的").click("钱包").tap("imgCoin")
        assertTrue(host.texts().contains("选择支付方式"))
        host.tap("tvBuy")

        val order = Host.backend.order(Host.backend.lastOrderId("13800005555")!!)
        // The wallet's coin entry creates a wx order with amount 60 and type 200, still unpaid.
        assertEquals(listOf("wx", 60, 200), listOf(order.channel, order.amount, order.type))
        assertFalse(order.paid)
        // The order's report is a request of its own, sent after the order's answer: a busy machine sends it later.
        val reported = { Host.backend.events().any { it.get("body").toString().contains(order.orderId) } }
        val end = System.currentTimeMillis() + 15000
        // Polls every 100 ms for up to 15 seconds; the assert after it fails if the report never
        // came.
        while (!reported() && System.currentTimeMillis() < end) Thread.sleep(100)
        assertTrue(reported())
        // Without WeChat installed the payment stops at a toast, and the balance stays at a new
        // account's 100 coins.
        assertEquals("您暂未安装微信, 请先安装再使用充值吧!", ShadowToast.getTextOfLatestToast())
        assertEquals(100, Host.backend.user("13800005555").coin)
        assertTrue(host.texts().contains("选择支付方式"))

        // The server's IM command "pay" {code: 200} ends the pending payment.
        val command = Message.obtain("system", Conversation.ConversationType.PRIVATE, CommandMessage.obtain("pay", "{\"code\":200}"))
        // The command is handed straight to PayManager.onReceived on the main thread, as if it
        // came from IM.
        host.main { PayManager.onReceived(command, 0, false, false) }
        host.settle()
        assertFalse(host.texts().contains("选择支付方式"))
    }

    @Test
    fun weChatResultCodesMapToPayEvents() {
        host.signIn("13800006666")
        watch("PAY_SUCCESS", "PAY_CANCEL", "PAY_FAIL")
        // Codes 0, -2 and -1 each get a freshly set-up activity, and the latest toast is read
        // after each.
        val toasts = listOf(0, -2, -1).map { code ->
            host.main {
                Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
                    .onResp(PayResp().apply { errCode = code })
            }
            host.settle()
            ShadowToast.getTextOfLatestToast()
        }
        // Code -1 posts none of the three watched keys.
        assertEquals(listOf("PAY_SUCCESS", "PAY_CANCEL"), events)
        // For -1 the latest toast text is empty rather than the earlier cancel text.
        assertEquals(listOf("微信支付成功", "您已取消本次支付", ""), toasts)
    }
}
