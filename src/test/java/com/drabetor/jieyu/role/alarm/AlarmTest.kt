/*
 * Tests the wake-up call and the sleep story page, opened through ARouter. open navigates with the
 * character id and the sleep flag, and turn moves a picker wheel as a user would. The saved wake
 * time, with its today or tomorrow label, is checked on reopening. The sleep page must close on
 * start and report sleep/start to the backend. The second test checks that after a delete, the
 * time saved is the one the wheels show.
 */
package com.drabetor.jieyu.role.alarm

import android.widget.NumberPicker
import com.alibaba.android.arouter.launcher.ARouter
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** A wake-up call set with the time picker, and a sleep story started. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class AlarmTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    private fun open(characterId: Int, sleep: Boolean) {
        host.main {
            ARouter.getInstance().build("/app/AlarmActivity")
                .withInt("characterId", characterId).withBoolean("sleep", sleep).navigation()
        }
        host.settle()
    }

    /** Turns a wheel of the picker to value, as a finger does (the picker tells its listener). */
    private fun turn(tag: String, value: Int) = host.main {
        val wheel = host.top!!.window.decorView.findViewWithTag<NumberPicker>(tag)
        // setValueInternal with true notifies the listener, which the public setValue does not;
        // the method is private, hence the reflection.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(wheel, value, true)
    }

    @Test
    fun aWakeUpTimeIsSavedAndShownAndSleepStarts() {
        host.signIn("13800000004").click("我知道了")
        open(1, sleep = false)
        assertTrue(host.texts().containsAll(listOf("电话叫醒", "林小鹿", "“ 早上好呀，该起床啦～ ”")))

        host.click("设置叫醒时间")
        turn("hour", 7)
        turn("min", 30)
        host.click("保存")
        // Saving closes the alarm page.
        assertTrue(host.main { host.top !is AlarmActivity })

        open(1, sleep = false)
        val now = java.util.Calendar.getInstance()
        // 7:30 is 450 minutes; at 8:00 the current 480 is not below it, so the label is 明天上午,
        // while at 6:00 it is 今天上午.
        val label = if (now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE) < 7 * 60 + 30) "今天上午" else "明天上午"
        assertTrue(host.texts().containsAll(listOf("07:30", label)))

        open(2, sleep = true)
        assertTrue(host.texts().containsAll(listOf("哄睡", "苏晴", "“ 晚安，愿你好梦。 ”")))
        val sleepPage = host.main { host.top!! }
        host.click("开始哄睡")
        // Starting the story finishes the sleep page.
        assertTrue(host.main { sleepPage.isDestroyed })
        assertTrue(Host.backend.events().any { it["route"].asString == "sleep/start" })
    }

    /** The time the picker's wheels show, as the page writes it. */
    private fun shown() = host.main {
        val page = host.top!!.window.decorView
        "%02d:%02d".format(page.findViewWithTag<NumberPicker>("hour").value, page.findViewWithTag<NumberPicker>("min").value)
    }

    @Test
    fun afterADeleteTheTimeSavedIsTheOneThePickerShows() {
        host.signIn("13800000004").click("我知道了")
        open(1, sleep = false)
        host.click("设置叫醒时间")
        // Two hours ahead wraps past midnight, so at 23 the wheel goes to 1.
        turn("hour", (java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + 2) % 24)
        host.click("删除").click("设置叫醒时间")
        // The time is read after the delete and reopening, so it is whatever the picker shows
        // then.
        val time = shown()
        host.click("保存")

        open(1, sleep = false)
        assertTrue(host.texts().contains(time))
    }
}
