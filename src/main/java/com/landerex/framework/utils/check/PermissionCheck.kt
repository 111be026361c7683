/*
 * Checks the overlay permission and, when it is missing, hands the caller an action that opens its
 * settings page.
 */
package com.landerex.framework.utils.check

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.landerex.framework.utils.context.ActivityHolder

/**
 * Checks for permissions that need a settings page.
 */
object PermissionCheck {
    /**
     * Calls back with null when the app may draw over other apps, otherwise with the action that opens the page
     * where the user grants it.
     */
    fun checkOverlayPermission(callback: ((() -> Unit)?) -> Unit) {
        val app = ActivityHolder.mApp
        if (Settings.canDrawOverlays(app)) {
            callback(null)
            return
        }
        // The page opens only when the caller runs the action; NEW_TASK is required when starting
        // an activity from a context that is not an Activity.
        callback {
            app.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
