/*
 * Tests the wallet page and the wallet dialog PayManager.showWalletDialog opens for a needed coin
 * amount. The page lists the balance and the server's packages. The dialog picks the first package
 * that covers the shortfall and falls back to the first package when none covers it. A purchase
 * waits until the agreement is ticked.
 */
package com.drabetor.jieyu.pay.wallet

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.pay.PayManager
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The wallet and the half-screen wallet dialog, against the backend stand-in (a new account has 100 coins). */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class WalletTest {
    private lateinit var host: Host

    @Before
    fun setUp() { host = Host() }

    @After
    fun close() = host.close()

    @Test
    fun walletShowsTheBalanceAndTheServersPackages() {
        host.signIn("13800002222").click("我的").click("钱包")
        assertEquals(WalletActivity::class.java, host.main { host.top!!.javaClass })
        // The texts are the balance 100 and four packages from 60 to 1280 coins with their prices.
        assertTrue(host.texts().containsAll(listOf("100", "60花币", "¥6", "300花币", "¥30", "600花币", "¥60", "1280花币", "¥128")))
    }

    @Test
    fun dialogPreselectsTheFirstPackageCoveringTheShortfallAndWantsTheAgreement() {
        host.signIn("13800003333").click("我的").click("钱包")
        // A 500-coin gift on a 100-coin balance lacks 400: 600 coins (¥60) is the first package that covers it.
        host.main { PayManager.showWalletDialog((host.top as FragmentActivity).supportFragmentManager, 500) }
        host.settle()
        // The shortfall is 500 - 100 = 400.
        assertTrue(host.texts().contains("余额：100花币 （还差400）"))
        // The button text has two spaces between the price and the label.
        assertEquals("¥60  立即充值", host.view<android.widget.TextView>("tvBuy").text.toString())

        host.tap("tvBuy")
        // Tapping buy before the agreement only shows a toast.
        assertEquals("请先阅读并同意协议～", ShadowToast.getTextOfLatestToast())
        host.tap("flAgreement").tap("tvBuy")
        assertTrue(host.texts().contains("选择支付方式"))
    }

    @Test
    fun dialogFallsBackToTheFirstPackageWhenNoneCovers() {
        host.signIn("13800004444").click("我的").click("钱包")
        host.main {
            val fm = (host.top as FragmentActivity).supportFragmentManager
            PayManager.showWalletDialog(fm, 5000)
            // executePendingTransactions adds the dialog right away, so its view can be found by
            // the PayDialog tag in the same block.
            fm.executePendingTransactions()
            // Agreed and tapped before the packages have come: nothing to buy yet, and the dialog stays.
            val dialog = fm.findFragmentByTag("PayDialog")!!.requireView()
            dialog.findViewById<View>(R.id.flAgreement).performClick()
            dialog.findViewById<View>(R.id.tvBuy).performClick()
        }
        host.settle()
        // 5000 - 100 = 4900 coins are lacking, more than the largest 1280 package, so the first
        // package, ¥6, is picked.
        assertEquals("¥6  立即充值", host.view<android.widget.TextView>("tvBuy").text.toString())
    }
}
