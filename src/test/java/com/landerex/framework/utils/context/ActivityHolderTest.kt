/*
 * Checks ActivityHolder.finishActivities. Activities for which the predicate is true are kept and
 * stay in the list, and the rest are finished and removed. With no argument every activity is
 * finished and the list ends empty.
 */
package com.landerex.framework.utils.context

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivityHolderTest {

    @Test
    fun finishingActivitiesEndsAllButTheKeptOnesWhichStayTracked() {
        val kept = Robolectric.buildActivity(Activity::class.java).create().get()
        val other = Robolectric.buildActivity(Activity::class.java).create().get()
        // Clears the shared list first so that only the two activities built here are tracked.
        ActivityHolder.activities.clear()
        ActivityHolder.activities += listOf(kept, other)

        // The predicate compares by identity, so only kept is spared.
        ActivityHolder.finishActivities { it === kept }
        assertFalse(kept.isFinishing)
        assertTrue(other.isFinishing)
        // The finished activity is removed; only kept is left in the list.
        assertEquals(listOf(kept), ActivityHolder.activities)

        // The default handler keeps none.
        ActivityHolder.finishActivities()
        assertTrue(kept.isFinishing)
        assertTrue(ActivityHolder.activities.isEmpty())
    }
}
