/*
 * Watches the window's decor view for layout passes and measures the keyboard as the strip of the
 * root view below the visible display frame. One layout listener per activity is kept in a map so
 * that unregister can find and remove it. register replaces any earlier listener for the same
 * activity.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Soft keyboard helper: reports the keyboard height of an activity's window while registered, and shows the
 * keyboard for a field.
 */
object KeyboardHelper {

    /**
     * Told the keyboard height (0 when hidden). Implement either method: onKeyboardHeightChanged is the one
     * called, and by default it passes the height on to setBottomHeight.
     */
    interface Listener {
        fun onKeyboardHeightChanged(height: Int) {
            setBottomHeight(height)
        }

        fun setBottomHeight(height: Int) {}
    }

    /**
     * Holds activities strongly until unregister runs, so each register needs a matching
     * unregister before the activity is gone.
     */
    private val layoutListeners = mutableMapOf<Activity, ViewTreeObserver.OnGlobalLayoutListener>()

    fun register(activity: Activity, listener: Listener) {
        unregister(activity)
        val decor = activity.window.decorView
        // Starting at -1 makes the first layout pass always report, even a height of 0.
        var lastHeight = -1
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            decor.getWindowVisibleDisplayFrame(visible)
            // Example: a root view 2400px high with the visible bottom at 1500px gives 900.
            // Anything else below the frame counts too, and negative results are clamped to 0.
            val height = (decor.rootView.height - visible.bottom).coerceAtLeast(0)
            if (height != lastHeight) {
                lastHeight = height
                listener.onKeyboardHeightChanged(height)
            }
        }
        decor.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        layoutListeners[activity] = layoutListener
    }

    fun unregister(activity: Activity) {
        val layoutListener = layoutListeners.remove(activity) ?: return
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    fun show(context: Context, editText: EditText) {
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request the system may decline. Focus is requested first because the
        // keyboard serves the focused view.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
