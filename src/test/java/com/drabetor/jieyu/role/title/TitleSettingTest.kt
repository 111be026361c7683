/*
 * Tests the screen where a character's name for the user and the user's gender are set. Each test
 * signs in, opens the screen through its router path with a character id and name, types into
 * etCall and picks a gender. After a save, whether the screen is still on top shows whether the
 * save went through. The first test saves, reopens the screen and reads the values back. The
 * second uses a character id that loads nothing and expects a save to be refused.
 */
package com.drabetor.jieyu.role.title

import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The name and gender a character uses for the user, saved and read back. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class TitleSettingTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    /**
     * Sends a fixed characterName with every open. The hint checked below is built from it: "林小鹿"
     * plus the rest of the hint text. The host is settled after navigating so that views can be
     * read.
     */
    private fun open(characterId: Int = 1) {
        host.main {
            ARouter.getInstance().build("/app/TitleSettingActivity")
                .withInt("characterId", characterId).withString("characterName", "林小鹿").navigation()
        }
        host.settle()
    }

    @Test
    fun whatTheUserChoosesIsSavedAndShownAgain() {
        // Signs in with girl = false, so the gender chosen later differs from the sign-up one.
        host.signIn("13800000003", girl = false).click("我知道了")
        open()
        assertEquals("林小鹿对我的称呼", host.view<EditText>("etCall").hint.toString())

        // An empty name cannot be saved: the screen stays.
        host.type("etCall", "").click("保存")
        assertTrue(host.main { host.top is TitleSettingActivity })

        // A non-empty name and "女生" make the save go through, and the activity leaves the top.
        host.type("etCall", "小满").click("女生").click("保存")
        assertTrue(host.main { host.top !is TitleSettingActivity })

        open()
        assertEquals("小满", host.view<EditText>("etCall").text.toString())
        // After reopening, tvGirl shows one colour and tvBoy another. This shows the saved "女生"
        // choice is restored and not the girl = false gender from sign-in.
        assertEquals(0xffb5e740.toInt(), host.view<TextView>("tvGirl").currentTextColor)
        assertEquals(0xffa9a9a9.toInt(), host.view<TextView>("tvBoy").currentTextColor)
    }

    @Test
    fun aSaveBeforeTheSettingHasLoadedKeepsTheScreen() {
        host.signIn("13800000003", girl = false).click("我知道了")
        // No character 99: the setting does not load.
        open(99)

        // Valid input that would save on a loaded setting still leaves the screen in place.
        host.type("etCall", "小满").click("男生").click("保存")
        assertTrue(host.main { host.top is TitleSettingActivity })
    }
}
