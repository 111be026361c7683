/*
 * Tests the character details page for character 2, opened through ARouter. Its texts come from
 * character/getInfo. Tapping imgChatBg opens TitleSettingActivity with the same character id and
 * its title text.
 */
package com.drabetor.jieyu.role.details

import com.alibaba.android.arouter.launcher.ARouter
import com.drabetor.jieyu.role.title.TitleSettingActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** A character's details from character/getInfo, on to its chat title setting. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class CharacterDetailsTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun detailsShowTheCharacterAndLeadToItsTitleSetting() {
        host.signIn("13800000002").click("我知道了")
        // The page is opened by route with characterId 2, not from a list.
        host.main { ARouter.getInstance().build("/app/CharacterDetailsActivity").withInt("characterId", 2).navigation() }
        host.settle()

        assertTrue(host.texts().containsAll(listOf("苏晴", "安静的图书管理员，喜欢读诗。", "读诗", "哄睡")))

        host.tap("imgChatBg")
        val top = host.main { host.top!! }
        assertEquals(TitleSettingActivity::class.java, top.javaClass)
        // The title setting screen gets the same characterId, 2.
        assertEquals(2, top.intent.getIntExtra("characterId", 0))
        assertTrue(host.texts().contains("苏晴对我性别的认知"))
    }
}
