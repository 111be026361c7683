/*
 * Tests the settings screen that setUp reaches from the Me tab. Each link is clicked, the last
 * started Intent is kept, and the top activity is finished before the next click. The test checks
 * the web URLs passed in "google_web_url", the activity classes opened and the log-out dialog's
 * cancel path.
 */
package com.drabetor.jieyu.setting

import app.json.HtmlUrls
import com.drabetor.jieyu.setting.logoff.LogOffActivity
import com.drabetor.jieyu.setting.report.ReportActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The settings, opened from the Me tab. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class SettingActivityTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        // Signs in, dismisses the "我知道了" dialog, switches to "我的" and taps imgSetting, so every
        // test starts on the settings screen.
        host = Host().signIn("13800000013").click("我知道了").click("我的").tap("imgSetting")
    }

    @After
    fun close() = host.close()

    private fun back() {
        // Finishes whatever is on top, not only the settings screen, so it must run right after
        // one page was opened.
        host.main { host.top!!.finish() }
        host.settle()
    }

    /**
     * Returns the Intent the click started and goes back first, so the next call again clicks on
     * the settings screen.
     */
    private fun opened(text: String): android.content.Intent {
        host.click(text)
        return host.started.last().also { back() }
    }

    @Test
    fun showsTheVersionAndOpensEachPage() {
        // The version line is read from the screen's texts as the exact string "版本 v 1.0.0".
        assertTrue(host.texts().contains("版本 v 1.0.0"))

        assertEquals(HtmlUrls.userUrl, opened("用户协议").getStringExtra("google_web_url"))
        assertEquals(HtmlUrls.privacyUrl, opened("隐私政策").getStringExtra("google_web_url"))
        assertEquals(ReportActivity::class.java.name, opened("举报与反馈").component!!.className)
        assertEquals(LogOffActivity::class.java.name, opened("注销账号").component!!.className)
        // The log-out click only shows a dialog with "退出登录" and "取消"; cancelling must leave
        // SettingActivity on top.
        host.click("退出登录")
        assertTrue(host.texts().containsAll(listOf("退出登录", "取消")))
        host.click("取消")
        assertEquals(SettingActivity::class.java, host.top!!.javaClass)
    }
}
