/*
 * Tests the IM side of the app: after sign-in the IM client's current user id must be the
 * backend's id for that phone number. A command message received through the host is passed to
 * listeners added on imService. A push notification click, sent straight to
 * CustomPushMessageReceiver, starts StartupActivity with the target id, and the conversation for
 * that id ends up on top.
 */
package com.drabetor.jieyu.utils.im

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.callback.TripleStringCallback
import app.router.ServiceProvider
import com.drabetor.jieyu.login.StartupActivity
import com.drabetor.jieyu.main.message.ConversationActivity
import com.drabetor.jieyu.main.message.receive
import host.Host
import host.HostRunner
import io.rong.imlib.RongIMClient
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The IM connection after login, command messages and a push notification's click. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class IMManagerTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun signInConnectsAsTheUserCommandsReachTheIMServiceAndAPushClickOpensTheChat() {
        host.signIn("13800000011")
        // currentUserId is compared with the backend user's numeric id as a string.
        assertEquals(Host.backend.user("13800000011").id.toString(), RongIMClient.getInstance().currentUserId)

        val commands = mutableListOf<String>()
        host.main {
            // The listener joins its three arguments with spaces, so the order they arrive in
            // shows in the string.
            ServiceProvider.imService.addMessageReceiveListener(object : TripleStringCallback {
                override fun handle(first: String, second: String, third: String) { commands += "$first $second $third" }
            })
        }
        // An "RC:CmdMsg" from "1" whose JSON has name "pay" and data "ok".
        host.receive("1", "RC:CmdMsg", "{\"name\":\"pay\",\"data\":\"ok\"}")
        // The listener gets the sender id, the command name and its data, in that order: "1 pay
        // ok".
        assertEquals(listOf("1 pay ok"), commands)

        // A push whose targetId is "2", different from the sender above, so the chat opened can be
        // told apart.
        val push = PushNotificationMessage().apply { targetId = "2" }
        host.main {
            // Calls onReceive directly with the clicked action and the message in the "message"
            // extra.
            CustomPushMessageReceiver().onReceive(ApplicationProvider.getApplicationContext(),
                Intent(PushMessageReceiver.ACTION_MESSAGE_CLICKED).putExtra("message", push))
        }
        host.settle()

        // Of all started Intents, the last one for StartupActivity must carry "2" as targetId.
        assertEquals("2", host.started.last { it.component!!.className == StartupActivity::class.java.name }.getStringExtra("targetId"))
        // The click must end on ConversationActivity, with "2" passed on in its own Intent.
        assertEquals(ConversationActivity::class.java, host.top!!.javaClass)
        assertEquals("2", host.top!!.intent.getStringExtra("targetId"))
    }
}
