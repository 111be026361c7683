/*
 * init seeds bottomPadding from the platform dimen, and register then keeps it in step with the
 * window insets of each registered activity.
 */
package appstate

import android.app.Activity
import android.content.Context
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * App-wide display state: the current UI state (only the default state exists so far) and the
 * bottom system-bar inset (bottomPadding, px) used to keep content clear of the navigation bar.
 */
object AppStateManager {

    private const val DEFAULT_STATE = 0
    private var currentState = DEFAULT_STATE

    var bottomPadding: Int = 0
        private set

    /** Starts from the system's navigation bar height until a registered activity reports its insets. */
    fun init(context: Context) {
        val res = context.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen is not found, and bottomPadding then stays 0.
        if (id > 0) bottomPadding = res.getDimensionPixelSize(id)
    }

    /** Follows the activity window's bottom system-bar inset. */
    fun register(activity: Activity) {
        // This replaces any insets listener already on the decor view; with several registered
        // activities, the last one to get insets sets the value.
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { view, insets ->
            bottomPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Passing the insets on keeps the view's own inset handling for its children.
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    fun getCurrentState(): Int = currentState

    fun getDefaultState(): Int = DEFAULT_STATE
}
