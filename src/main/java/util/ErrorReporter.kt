/*
 * Logs a throwable at error level with its message and stack trace.
 */
package util

import android.util.Log

/**
 * Logs a caught failure instead of letting it reach the caller.
 */
object ErrorReporter {

    @JvmStatic
    fun report(t: Throwable) {
        Log.e("ErrorReporter", t.message, t)
    }
}
