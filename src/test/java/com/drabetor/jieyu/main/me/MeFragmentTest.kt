/*
 * Checks the Me tab after sign-in, after closing the first notice. It covers the user info and
 * gift wall texts, copying the user id to the clipboard, logging out from settings, and being sent
 * to login when a request fails for an expired token. setUp signs in and opens the Me tab, so
 * every test starts there.
 */
package com.drabetor.jieyu.main.me

import android.content.ClipboardManager
import android.content.Context
import com.drabetor.jieyu.login.LoginActivity
import app.store.UserCache
import com.drabetor.jieyu.utils.cache.LocalUserCache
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

/** The Me tab, and logging out from its settings. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class MeFragmentTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host().signIn("13800000011").click("我知道了").click("我的")
    }

    @After
    fun close() = host.close()

    @Test
    fun showsTheUserAndTheGiftWallAndCopiesTheUserId() {
        val user = Host.backend.user("13800000011")!!
        assertTrue(host.texts().containsAll(listOf(user.nickName, "ID:${user.id}", "月卡", "钱包", "玫瑰", "城堡")))

        // Tapping the ID text puts only the number on the clipboard, without the ID: prefix.
        host.click("ID:${user.id}")

        val clipboard = host.main { host.top!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
        assertEquals(user.id.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun logoutEndsTheSessionClearsTheCachesAndOpensLogin() {
        assertTrue(LocalUserCache.userInfo != null && UserCache.accessToken.isNotEmpty())

        // Logout goes through settings and a confirm button. It must clear LocalUserCache.userInfo
        // and the token and end on LoginActivity.
        host.tap("imgSetting").click("退出登录").tap("tvLogout")

        assertEquals(LoginActivity::class.java, host.top!!.javaClass)
        assertNull(LocalUserCache.userInfo)
        assertEquals("", UserCache.accessToken)
    }

    @Test
    fun aRequestRefusedForAnExpiredTokenOpensLogin() {
        // The token is replaced on the main thread, so the wallet request goes out with it and is
        // refused.
        host.main { UserCache.accessToken = "expired" }

        host.click("钱包")

        assertEquals(LoginActivity::class.java, host.main { host.top!!.javaClass })
    }
}
