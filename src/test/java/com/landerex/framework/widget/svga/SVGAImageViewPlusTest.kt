/*
 * Checks that an SVGAImageViewPlus which was animating stops when it is removed from its parent
 * and plays again when it is added back. The entity is built through its declared (String, int)
 * constructor by reflection, with no parsed file behind it.
 */
package com.landerex.framework.widget.svga

import android.app.Activity
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGAVideoEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SVGAImageViewPlusTest {

    @Test
    fun anAnimationPlaysAgainWhenItsViewIsAttachedAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val view = SVGAImageViewPlus(activity).also { parent.addView(it) }
        // The parser's entity for a file, as SVGAParser hands it over.
        val entity = SVGAVideoEntity::class.java
            .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance("gift.svga", 0)
        view.setVideoItem(entity)
        view.startAnimation()

        // removeView detaches the view from the window and addView attaches it again; these are
        // the two events under test.
        parent.removeView(view)
        assertFalse(view.isAnimating)
        parent.addView(view)
        assertTrue(view.isAnimating)
    }
}
