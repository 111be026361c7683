/*
 * Tests the user info dialog opened from a chat portrait. openChat gets a conversation with user 1
 * onto the screen, and tapPortrait clicks a portrait in the newest row. In the first test the left
 * portrait belongs to the character, and the dialog offers copy and report. In the second, a
 * message the user sent puts the user's own portrait on the right, whose dialog shows the
 * account's id and no report.
 */
package com.drabetor.jieyu.main.me.user

import android.view.View
import com.drabetor.jieyu.main.message.lastRow
import com.drabetor.jieyu.main.message.receiveText
import com.drabetor.jieyu.main.message.send
import com.drabetor.jieyu.setting.report.ReportActivity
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

/** The user info dialog from a portrait in a chat. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class UserInfoDialogTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    /**
     * Receiving a text from user 1 before opening the Message tab makes that chat exist in the
     * list, so it can be clicked by name.
     */
    private fun openChat() = host.signIn("13800000071").receiveText("1", "你好").click("消息").click("林小鹿")

    private fun tapPortrait(id: Int) {
        // With the instrumentation looper mode the test runs off the main thread, so the click
        // runs inside host.main and settle then lets the dialog appear.
        host.lastRow().let { row -> host.main { row.findViewById<View>(id).performClick() } }
        host.settle()
    }

    @Test
    fun aCharactersPortraitShowsItsInfoCopiesTheIdAndReportsIt() {
        openChat()
        tapPortrait(io.rong.imkit.R.id.rc_left_portrait)
        assertTrue(host.texts().containsAll(listOf("林小鹿", "ID:1")))

        host.tap("imgCopy")
        // The clipboard is read through the top activity's ClipboardManager on the main thread;
        // its first item must hold the bare id.
        val clipboard = host.main { host.top!!.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text }
        assertEquals("1", clipboard)

        host.tap("imgReport")
        assertEquals(ReportActivity::class.java, host.top!!.javaClass)
        // The report screen gets the character's id as the userId extra, which is 1 here.
        assertEquals(1, host.top!!.intent.getIntExtra("userId", 0))
    }

    @Test
    fun ownPortraitHidesReport() {
        // Sending a message adds a row on the right side whose portrait is the signed-in user's
        // own.
        openChat().send("在吗")
        tapPortrait(io.rong.imkit.R.id.rc_right_portrait)

        // The expected id is read from the backend's record for this account, not fixed in the
        // test.
        val id = Host.backend.user("13800000071").id
        assertTrue(host.texts().contains("ID:$id"))
        // The report view exists in the dialog but is not shown for the user's own portrait.
        assertFalse(host.main { host.view<View>("imgReport").isShown })
    }
}
