/*
 * Tests a home character's page with its web view, bridge and room. The home list is refreshed,
 * the character's page opens, and the loaded URL must carry the character id and the page's hash.
 * The page's script is then played by calling the bridge from another thread with login_room. The
 * bridge's answer, RTCManager and the backend's joinRoom event show the room was joined. Last, an
 * event posted on LiveEventBus has to reach the page's script.
 */
package com.drabetor.jieyu.role

import android.Manifest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.drabetor.jieyu.rtc.RTCManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.utils.webview.container.WebViewControllerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import host.Host
import host.HostRunner
import jsbridge.JsBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import kotlin.concurrent.thread

/** A home character's page, its bridge and its voice/chat room. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class RoloPageTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun aHomeCharacterOpensItsPageWhoseLoginRoomJoinsTheRoom() {
        host.signIn("13800000001", girl = false).click("我知道了")
        // autoRefresh loads the home list, whose character 苏晴 is clicked once settled.
        host.main { host.view<SmartRefreshLayout>("refreshLayout").autoRefresh() }
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        host.settle().click("苏晴")

        val page = host.main { host.top as RoloActivity }
        val web = host.main { host.view<WebViewControllerView>("webViewController").webView.view as WebView }
        val url = host.main { shadowOf(web).lastLoadedUrl }
        assertTrue(url, url.contains("/applet-h5/live2d?") && url.contains("id=2"))
        // The hash is the page activity's toString, URL-encoded; the bridge call below carries the
        // same value unencoded.
        assertTrue(url, url.contains("hash=" + android.net.Uri.encode(page.toString())))

        // The page's script calls the bridge on its own thread.
        val bridge = host.main { shadowOf(web).getJavascriptInterface("_dsbridge") as JsBridge }
        var answer = ""
        val call = """{"hash":"$page","characterId":2,"roomId":1002,"type":1}"""
        // The call runs on a new thread and join waits for its answer before settling the main
        // looper.
        thread { answer = bridge.call(org.json.JSONObject().put("method", "login_room").put("data", call).toString()) }.join()
        host.settle()

        assertEquals("""{"code":0,"data":"success"}""", answer)
        // Character 2 is now the active id in RTCManager.
        assertTrue(RTCManager.isActiveId(2))
        assertTrue(Host.backend.events().any { it["route"].asString == "rongcloud/joinRoom" && it["body"].toString().contains("1002") })

        LiveEventBus.get<Any>("first_recharge_show").post(null)
        host.settle()
        // The posted first_recharge_show event is passed to the page as JavaScript evaluated in
        // the web view.
        assertTrue(host.main { shadowOf(web).lastEvaluatedJavascript }.contains("first_recharge_show"))
    }
}
