/*
 * Tests that the Mental tab's fraction image opens the role page in GoogleWebviewActivity at a
 * backend URL ending in /role/role.html.
 */
package com.drabetor.jieyu.main.virtual

import com.landerex.framework.utils.webview.container.GoogleWebviewActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The Mental tab's entry opens the role page. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class MentalTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun theFractionImageOpensTheRolePage() {
        // The start dialog is dismissed first, so the tab label can be clicked.
        host.signIn("13800000001").click("我知道了").click("心理").tap("imgFraction")

        assertEquals(GoogleWebviewActivity::class.java, host.top!!.javaClass)
        val url = host.top!!.intent.getStringExtra("google_web_url")!!
        // trimEnd('/') lets the prefix match whether or not baseUrl ends with a slash; the URL is
        // the failure message.
        assertTrue(url, url.startsWith(Host.backend.baseUrl().trimEnd('/')) && url.endsWith("/role/role.html"))
    }
}
