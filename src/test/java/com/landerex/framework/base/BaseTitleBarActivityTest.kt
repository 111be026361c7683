/*
 * Checks that BaseTitleBarActivity shows a title set in onCreate before setContentView in its
 * title bar's tvTitle once the content is set.
 */
package com.landerex.framework.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.landerex.framework.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseTitleBarActivityTest {

    /**
     * Calls setTitle before setContentView, the order under test.
     */
    class TitleFirstActivity : BaseTitleBarActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setTitle("设置")
            setContentView(View(this))
        }
    }

    @Test
    fun aTitleSetBeforeTheContentShowsInTheTitleBar() {
        val activity = Robolectric.buildActivity(TitleFirstActivity::class.java).create().get()
        // Only create() is run, so the title must be in place once onCreate returns.
        assertEquals("设置", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
