/*
 * Opens a private database named after the current user id, creating it if needed, and closes it
 * at once.
 */
package db

import android.content.Context
import app.store.UserCache
import com.landerex.framework.utils.context.ActivityHolder

/**
 * The signed-in user's local database: init creates it when missing.
 */
object DbManager {
    fun init() {
        ActivityHolder.mApp.openOrCreateDatabase("user_${UserCache.userId}.db", Context.MODE_PRIVATE, null).close()
    }
}
