/*
 * Checks that rootWindowInsetsCompat is read from the view's window at each call. It is non-null
 * while the view is the activity's content view, and null once the view has been removed from its
 * parent.
 */
package com.landerex.framework.utils.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewExtKtTest {

    @Test
    fun rootInsetsAreReadAfreshFromTheViewsWindow() {
        // setup() takes the activity through create, start and resume, so its window is already
        // attached when the view is set as its content.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity).also { activity.setContentView(it) }
        assertNotNull(view.rootWindowInsetsCompat)

        // Out of its window the view has no insets any more.
        (view.parent as ViewGroup).removeView(view)
        assertNull(view.rootWindowInsetsCompat)
    }
}
