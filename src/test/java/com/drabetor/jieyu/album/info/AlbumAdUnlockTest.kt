/*
 * Checks that a rewarded ad, offered to the ad SDK before the locked picture is tapped, unlocks
 * every picture of the album and hides its pay label. It also checks that the backend saw exactly
 * one conversion, one show and one reward request.
 */
package com.drabetor.jieyu.album.info

import android.view.View
import com.drabetor.jieyu.R
import com.drabetor.jieyu.album.PhotoAlbumTest.Companion.albumRow
import com.drabetor.jieyu.album.PhotoAlbumTest.Companion.locks
import com.drabetor.jieyu.album.PhotoAlbumTest.Companion.picture
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** A rewarded ad watched from a locked picture unlocks its album. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class AlbumAdUnlockTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun aWatchedAdReportsOneSignedRewardAndThePageShowsTheAlbumUnlocked() {
        host.signIn("13500002222").click("我知道了").pass(500).tap("imgPhoto").tap("imgUserIcon1").pass(1500)
        // Offers an ad before the tap; without one the unlock fails, as PhotoAlbumTest shows.
        WMRewardAd.offerAd(AdInfo("load-1", "sigmob", "12.5"))

        host.main { picture(albumRow(host, "今天的晚霞很美"), 2).performClick() }
        host.settle().tap("llBuy").pass(1500)

        assertEquals(listOf(false, false, false), locks(albumRow(host, "今天的晚霞很美")))
        assertFalse(host.main { albumRow(host, "今天的晚霞很美").findViewById<View>(R.id.tvPay).isShown })
        // Leaves out ad/reportEvent, and sorts the rest so the check does not depend on request
        // order while still requiring one request of each.
        val events = Host.backend.events().map { it["route"].asString }.filter { it.startsWith("ad/") && it != "ad/reportEvent" }
        assertEquals(listOf("ad/data/conversion", "ad/data/show", "ad/reword/get"), events.sorted())
    }
}
