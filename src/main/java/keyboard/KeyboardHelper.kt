package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Soft keyboard: shows it for a field, and tells a registered screen the keyboard's height (0 when it is closed).
 */
object KeyboardHelper {

    interface Listener {
        fun onKeyboardHeightChanged(height: Int)
    }

    private val layoutListeners = mutableMapOf<Activity, ViewTreeObserver.OnGlobalLayoutListener>()

    fun register(activity: Activity, listener: Listener) {
        unregister(activity)
        val decorView = activity.window.decorView
        var lastHeight = -1
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            decorView.getWindowVisibleDisplayFrame(visible)
            // What the visible frame leaves uncovered at the bottom of the window is the keyboard.
            val height = (decorView.rootView.height - visible.bottom).coerceAtLeast(0)
            if (height != lastHeight) {
                lastHeight = height
                listener.onKeyboardHeightChanged(height)
            }
        }
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        layoutListeners[activity] = layoutListener
    }

    fun unregister(activity: Activity) {
        val layoutListener = layoutListeners.remove(activity) ?: return
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    fun show(activity: Activity, editText: EditText) {
        editText.requestFocus()
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
