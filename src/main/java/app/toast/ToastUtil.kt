/*
 * A process-wide toast helper that holds the application given to init; every call before init
 * returns without showing anything.
 */
package app.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows short toasts with the application context; callable from any thread (shown on the main thread).
 * Nothing is shown before init.
 */
object ToastUtil {

    private var application: Application? = null
    /**
     * Bound to the main looper once, when the object is first used.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(context: Application) {
        application = context
    }

    fun showResource(resId: Int) {
        val app = application ?: return
        showText(app.getString(resId))
    }

    fun showText(text: CharSequence) {
        val app = application ?: return
        // On the main thread the toast shows at once; from any other thread it is posted and shows
        // later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
        }
    }
}
