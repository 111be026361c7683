/*
 * Checks the Home tab's character list. It covers which group of characters is shown for the
 * account's sex, how the bvBoy filter switches it, that a pull to refresh fills the list again,
 * and the extras of the character page opened from it. shows asserts that every expected name is
 * on screen and none from the other group, and prints all screen texts when it fails. girls and
 * boys hold the names the backend returns for each group.
 */
package com.drabetor.jieyu.main.home

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.store.UserCache
import com.drabetor.jieyu.role.RoloActivity
import com.landerex.framework.utils.webview.container.WebViewBuilder
import com.landerex.framework.widget.item.BackgroundView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The Home tab's character list, its sex filter, refresh and the character page it opens. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class HomeTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    private val girls = listOf("林小鹿", "苏晴")
    private val boys = listOf("顾言", "陆川")

    private fun shows(names: List<String>, others: List<String>) {
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(names))
        assertFalse(texts.toString(), texts.any { it in others })
    }

    @Test
    fun tappingACharacterOpensItsPageWithItsExtras() {
        // girl = false gives a boy account; the first notice is closed so the list can be tapped.
        host.signIn("13800000001", girl = false).click("我知道了")
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        host.click("苏晴")

        val page = host.started.last()
        assertEquals(RoloActivity::class.java.name, page.component!!.className)
        // The second character opens with characterId 2, room 1002, and a web view whose URL
        // contains live2d and ends in id=2.
        assertEquals(2, page.getIntExtra("characterId", 0))
        assertEquals(1002L, page.getLongExtra("roomId", 0))
        val web = page.getSerializableExtra("WEBVIEW_BUILDER_PARAMS") as WebViewBuilder
        assertTrue(web.loadUrl, web.loadUrl.contains("live2d") && web.loadUrl.endsWith("id=2"))
    }

    @Test
    fun theListShowsTheOtherSexFirstSwitchesOnTheTabsAndReloadsOnPull() {
        host.signIn("13800000001", girl = false).click("我知道了")
        // A boy account (sex 1) sees the girls first.
        assertEquals(1, UserCache.userSex)
        shows(girls, boys)

        host.tap("bvBoy")
        shows(boys, girls)

        // Pulled with the list cut to one: the answer fills it again and ends the refresh.
        val refresh = host.view<SmartRefreshLayout>("refreshLayout")
        val adapter = host.view<RecyclerView>("recyclerView").adapter as HomeAdapter
        // The list is cut to one item and a refresh is started in the same main-thread step. After
        // settling, the full boys list is back and the layout has left the refreshing state.
        host.main { adapter.setList(adapter.data.take(1)); refresh.autoRefresh() }
        host.settle()
        shows(boys, girls)
        assertNotEquals(RefreshState.Refreshing, refresh.state)
    }

    @Test
    fun aNewGirlAccountIsShownTheBoysWithItsBoyFilterSelected() {
        host.signIn("13800000002", girl = true).click("我知道了")
        assertEquals(2, UserCache.userSex)
        // For a girl account (sex 2), bvBoy starts selected and the boys are listed.
        assertTrue(host.view<BackgroundView>("bvBoy").isSelected)
        shows(boys, girls)
    }
}
