/*
 * Drives the floating Live2D window through Host. The window appears only after a login once the
 * account's live2dShow flag is set. It applies commands sent as RC:CmdMsg private messages from
 * "system", and it restores and saves its screen position through DeviceCache. floating() finds
 * the window by looking for a live2d_view_id child among host.windows(), so it returns null
 * instead of failing when nothing is attached. command() settles the host after delivering a
 * message, so the assertions that follow see its effect.
 */
package com.drabetor.jieyu.live2d

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.store.DeviceCache
import app.store.UserCache
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.net.data.UserInfo
import com.google.gson.Gson
import com.landerex.framework.utils.context.ActivityHolder
import host.Host
import host.HostRunner
import io.rong.imlib.LocalMessageHub
import io.rong.imlib.model.Conversation
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration
import java.io.File

/** The floating Live2D character, against the backend stand-in. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class Live2dTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    /** The floating window's root, or null while it is not on screen. */
    private fun floating(): ViewGroup? = host.main {
        host.windows().firstOrNull { it.findViewById<View>(R.id.live2d_view_id) != null } as ViewGroup?
    }

    private fun command(name: String, data: String) {
        // data is put in as a string, so the payload is a JSON document escaped inside the outer
        // message JSON.
        val json = JSONObject().put("name", name).put("data", data).toString()
        LocalMessageHub.deliver(Conversation.ConversationType.PRIVATE, "system", "system", "RC:CmdMsg", json)
        host.settle()
    }

    @Test
    fun theAccountsCharacterFloatsAfterLoginAndTakesImCommands() {
        val phone = "13700001111"
        host.signIn(phone).settle()
        // A plain sign-in with the flag unset shows no floating window.
        assertNull(floating())

        // Shown on the account (character/setSmallModelShow), seen at the next login.
        Host.backend.user(phone).live2dShow = true
        // Clearing the token and closing the host makes the next launch start logged out. The
        // login flow then runs again and reads the changed flag.
        UserCache.accessToken = ""
        host.close()
        host.launch().click("其他手机号登录").type("etPhone", phone).click("发送验证码")
        host.tap("rlSelect").type("inputView", Host.backend.lastSmsCode(phone)!!)
        host.settle()
        assertNotNull(floating())

        // Model 0 is taken before the commands, so the assertions read the same model object the
        // commands act on.
        val model = Live2dManager.getInstance().getModel(0)
        // The promptId in the action payload becomes model 0's expression.
        command("live2d_action", """{"characterId":1,"roomId":1001,"live2d":{"promptId":"shy"}}""")
        assertEquals("shy", model.expression)
        // The voice command carries a URL served by the backend; afterwards the model must still
        // be auto-blinking.
        command("live2d_voice", """{"characterId":1,"voiceUrl":"${Host.backend.baseUrl()}static/voice/hi.wav"}""")
        assertTrue(model.isAutoBlink)
    }

    @Test
    fun theWindowOpensWhereItWasLeftAndADragIsSaved() {
        host.launch()
        // A model directory for characterId 1 is created under filesDir with a model3.json whose
        // content is just {}, so attaching finds the model already on disk.
        val dir = File(host.main { ActivityHolder.mApp.filesDir }, "live2d_models/1").apply { mkdirs() }
        File(dir, "1.model3.json").writeText("{}")
        LocalUserCache.userInfo = Gson().fromJson("""{"live2d":{"characterId":1}}""", UserInfo::class.java)
        // The stored position 30,300 must show up as the window's layout params x and y when it
        // attaches.
        DeviceCache.live2dX = 30
        DeviceCache.live2dY = 300
        host.main { Live2dViewManager.attachLive2d(ActivityHolder.mApp) }
        val root = floating()!!
        val params = root.layoutParams as WindowManager.LayoutParams
        assertEquals(listOf(30, 300), listOf(params.x, params.y))

        host.main {
            val t = SystemClock.uptimeMillis()
            // The finger goes down at 10,10 and moves to 60,400. The expected y of 390 equals the
            // final touch y of 400 minus the 10 where the finger went down.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60f, 400f, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60f, 400f, 0))
        }
        // Running the main looper a second ahead lets the work timed after the release, such as
        // the spring back, finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.settle()
        // Sprung back to the left edge, and that place is kept for the next start.
        assertEquals(listOf(0, 390), listOf(params.x, params.y))
        // The final position is also written to DeviceCache, so the next attach opens the window
        // there.
        assertEquals(listOf(0, 390), listOf(DeviceCache.live2dX, DeviceCache.live2dY))
    }
}
