/*
 * Tests AdManager and AdReportManager against the stubbed reward SDK and the test backend.
 * loadAndShowAd answers its callback once per call. It answers false when no ad is offered and
 * true after WMRewardAd.offerAd queued one. A reward report reaches route "ad/reword/get" and
 * calls back only on success; a refused one shows the server's message as a toast.
 */
package com.drabetor.jieyu.utils.ad

import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The rewarded-ad rules the unlocks rest on. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class AdManagerTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun eachAdAnswersOnceAndOnlyAWatchedOneRewardsAndTheServerTakesTheSignedReport() {
        host.signIn("13500003333").click("我知道了")
        val answers = mutableListOf<Boolean>()
        // No ad has been offered yet, so this call answers false.
        host.main { AdManager.loadAndShowAd(host.top!!, "private_message") { answers += it } }
        // Queues one ad for the next load, so the second call answers true.
        WMRewardAd.offerAd(AdInfo("load-2", "sigmob", "3"))
        host.settle().main { AdManager.loadAndShowAd(host.top!!, "private_message") { answers += it } }
        host.settle()
        // Two calls give exactly two answers, in call order.
        assertEquals(listOf(false, true), answers)

        var reported = 0
        // A successful report calls its callback once and records one backend event.
        host.main { AdReportManager.reportAdReward("private_message") { reported++ } }
        host.settle()
        assertEquals(1, reported)
        assertEquals(1, Host.backend.events().count { it["route"].asString == "ad/reword/get" })
        // A report signed for no one the server knows is refused with its message.
        host.main { AdReportManager.reportAdReward("") { reported++ } }
        host.settle()
        assertEquals(1, reported)
        assertEquals("签名校验失败", ShadowToast.getTextOfLatestToast())
    }
}
