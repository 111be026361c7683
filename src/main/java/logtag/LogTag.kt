/*
 * Until init runs, lines carry the fixed tag "LogTag"; init replaces it with the package name.
 */
package logtag

import android.app.Application

/**
 * The tag the app's own log lines carry: its package name once init has run.
 */
object LogTag {
    private var tag = "LogTag"

    fun init(app: Application) {
        tag = app.packageName
    }

    fun tag(): String = tag
}
