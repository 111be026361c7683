/*
 * Tests RoloSettingModel.formatWakeTime on times built from today's date: a day offset, an hour
 * and a minute. The cases sit on each side of the noon and 18:00 bounds, for today and for
 * tomorrow, plus one time two days ahead.
 */
package com.drabetor.jieyu.role.alarm

import com.drabetor.jieyu.role.RoloSettingModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The wake-up time's label: today or tomorrow, morning (<12), afternoon (<18) or evening. */
@RunWith(RobolectricTestRunner::class)
class WakeTimeLabelTest {
    /**
     * Only day, hour and minute are set; seconds and milliseconds stay as they are now.
     */
    private fun at(daysAhead: Int, hour: Int, minute: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, daysAhead)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
    }.timeInMillis

    @Test
    fun labelsFollowTheDayAndTheHourBounds() {
        val model = RoloSettingModel()
        assertEquals("今天上午", model.formatWakeTime(at(0, 11, 59)))
        assertEquals("今天下午", model.formatWakeTime(at(0, 12, 0)))
        assertEquals("今天下午", model.formatWakeTime(at(0, 17, 59)))
        assertEquals("今天晚上", model.formatWakeTime(at(0, 18, 0)))
        // Midnight tomorrow is tomorrow's morning.
        assertEquals("明天上午", model.formatWakeTime(at(1, 0, 0)))
        assertEquals("明天下午", model.formatWakeTime(at(1, 12, 0)))
        assertEquals("明天晚上", model.formatWakeTime(at(1, 23, 59)))
        // Any other day gets today's labels.
        assertEquals("今天上午", model.formatWakeTime(at(2, 7, 0)))
    }
}
