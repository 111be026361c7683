/*
 * Read through the application in ActivityHolder on each access; nothing is cached here.
 */
package app.core

import com.landerex.framework.utils.context.ActivityHolder

/**
 * Where the app keeps its files.
 */
object CachePaths {
    val filesDirPath: String
        get() = ActivityHolder.mApp.filesDir.absolutePath
}
