/*
 * Tests GiftView's combo on its own on the Robolectric main looper. After the pulse the count must
 * be back at scale 1, and a combo shown again must restart its five-second display.
 */
package com.drabetor.jieyu.gift

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.GiftData
import com.drabetor.jieyu.widget.GiftView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The combo button of GiftView, on its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GiftViewTest {

    @Test
    fun theComboPulseEndsAtFullSizeAndAComboShownAgainStaysItsFullFiveSeconds() {
        val view = GiftView(ApplicationProvider.getApplicationContext())
        val gift = Gson().fromJson("""{"id":1,"giftNumber":1}""", GiftData::class.java)
        val looper = shadowOf(Looper.getMainLooper())
        view.showCombo(gift)
        // Three seconds is past the pulse, so both scales must have settled at 1.
        looper.idleFor(Duration.ofSeconds(3))
        val count = view.findViewById<View>(R.id.tvCombo)
        assertEquals(listOf(1f, 1f), listOf(count.scaleX, count.scaleY))

        // Shown again at 3 s, the combo must still be visible at 6 s, past the first show's 5 s,
        // and gone by 9 s, after the restarted 8 s end.
        view.showCombo(gift)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.clCombo).visibility)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, view.findViewById<View>(R.id.clCombo).visibility)
    }
}
