/*
 * Tests the debug tools reached from the server picker's float button in a debuggable build. It
 * drags the button, then opens the request log, the request tracking and the file browser. The
 * file browser must list a database's tables and an mmkv store's keys. Each page is left by
 * finishing the top activity, then the button is clicked again to open the next one.
 */
package com.landerex.framework.utils.debug

import android.content.pm.ApplicationInfo
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.AppInfo
import com.landerex.framework.utils.network.okhttp.ui.DebugActivity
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
import org.robolectric.shadows.ShadowSettings
import java.io.File

/** A debug build's tools, from the server picker's float button: the requests the app made and their phases, the files. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class DebugToolsTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Sets the debuggable flag before AppInfo.init, so the app is set up as a debug build.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppInfo.init(app)
        // Allows overlays so the float button can be shown as its own window.
        ShadowSettings.setCanDrawOverlays(true)
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun theFloatButtonOpensTheRequestsTheAppMadeAndItsFiles() {
        // Launches, agrees, opens "调试工具" and picks "正式环境", which brings up the "调试" float button.
        host.launch().click("同意").click("调试工具").click("正式环境")
        // Dragging the float button moves it and opens nothing.
        host.main {
            // The button is looked up among the host's windows by its text.
            val button = host.windows().first { it is TextView && it.text == "调试" }
            // Down at 10, then move and up at 30: a 20-pixel drag that must count as a move, not a
            // click.
            for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 30f))
                button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
        host.settle()
        // After the drag nothing is opened; a plain click on "调试" then opens DebugActivity.
        assertFalse(host.main { host.top is DebugActivity })
        host.click("调试")
        assertEquals(DebugActivity::class.java, host.main { host.top!!.javaClass })

        host.click("网络请求记录")
        // The request log must hold the "switch/config" request made at startup.
        assertTrue(host.texts().any { it.contains("switch/config") })
        // The clear button shows while the search box holds text typed a key at a time, on both pages.
        host.type("editSearch", "sw")
        assertEquals(View.VISIBLE, host.view<View>("imgClear").let { host.main { it.visibility } })

        host.main { host.top!!.finish() }
        host.click("调试").click("网络请求跟踪")
        assertTrue(host.texts().contains("127.0.0.1"))
        assertTrue(host.texts().any { it.startsWith("call消耗时间") })
        host.type("editSearch", "1")
        assertEquals(View.VISIBLE, host.view<View>("imgClear").let { host.main { it.visibility } })

        // The file browser lists the app's folders with their icons: a database opens its table list, a store of
        // files/mmkv its keys.
        val dataDir = host.main { host.top!!.filesDir.parentFile!! }
        host.main { host.top!!.finish() }
        // Takes the first ".db" file under databases, whatever its name.
        val database = File(dataDir, "databases").list()!!.first { it.endsWith(".db") }
        host.click("调试").click("文件浏览").click("databases").click(database)
        // Opening the database lists its tables, including "android_metadata".
        assertTrue(host.texts().toString(), host.texts().contains("android_metadata"))

        host.main { host.top!!.finish() }
        host.click("调试").click("文件浏览")
        // The list's order is taken to match the sorted folder names, so scrolling to that index
        // brings "files" into view.
        val folders = dataDir.list()!!.sorted()
        host.main { host.view<RecyclerView>("fileList").scrollToPosition(folders.indexOf("files")) }
        // Opens the "DevicesCache" store under files/mmkv; its keys must include
        // "userAgreeAgreement".
        host.click("files").click("mmkv").click("DevicesCache")
        assertTrue(host.texts().toString(), host.texts().contains("userAgreeAgreement"))
    }
}
