/*
 * Checks two things about the Live2D screen under Robolectric, with a plain Application in place
 * of the app's own. A touch down on Live2dView must be consumed, and the repeating action runnable
 * that the action button starts must be taken off the activity's handler when the activity is
 * destroyed. The second test reads the private fields handler and tickRunnable by reflection, so
 * renaming either field makes it fail at run time, not at compile time.
 */
package com.drabetor.jieyu.live2d

import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.drabetor.jieyu.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live2dView and Live2dActivity on their own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Live2dActivityTest {

    @Test
    fun aTouchOnTheModelTakesTheWholeGesture() {
        val view = Live2dView(ApplicationProvider.getApplicationContext())
        val t = SystemClock.uptimeMillis()
        // Returning true for ACTION_DOWN is what makes Android send the rest of the same gesture
        // (MOVE, UP) to this view.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0)))
    }

    @Test
    fun theActionLoopEndsWithTheScreen() {
        val controller = Robolectric.buildActivity(Live2dActivity::class.java).create()
        val activity = controller.get()
        activity.findViewById<Button>(R.id.tvAction).performClick()
        val handler = Live2dActivity::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(activity) as Handler
        val tick = Live2dActivity::class.java.getDeclaredField("tickRunnable").apply { isAccessible = true }.get(activity) as Runnable
        assertTrue(handler.hasCallbacks(tick))
        // Destroying the activity must remove the runnable, so no tick runs after the screen is
        // gone.
        controller.destroy()
        assertFalse(handler.hasCallbacks(tick))
    }
}
