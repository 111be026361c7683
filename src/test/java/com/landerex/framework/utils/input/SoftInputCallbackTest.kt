/*
 * Checks that SoftInputCallback calls onImeHidden at the end of an IME insets animation only when
 * its imeVisible flag reads false at that moment.
 */
package com.landerex.framework.utils.input

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SoftInputCallbackTest {

    @Test
    fun theHiddenCallbackRunsOnlyWhenTheKeyboardHasGone() {
        var hidden = 0
        val callback = SoftInputCallback().apply {
            // The flags are mutable Ref.BooleanRef holders, so the test can flip imeVisible later
            // without building a new callback; both start true.
            imeVisible = Ref.BooleanRef().apply { element = true }
            inputFocused = Ref.BooleanRef().apply { element = true }
            onImeHidden = { hidden++ }
        }
        val animation = WindowInsetsAnimationCompat(WindowInsetsCompat.Type.ime(), null, 200)

        // The same animation object is ended twice: with imeVisible true the counter must stay at
        // 0, and after the flag goes false it must reach exactly 1.
        callback.onEnd(animation)
        assertEquals(0, hidden)

        callback.imeVisible.element = false
        callback.onEnd(animation)
        assertEquals(1, hidden)
    }
}
