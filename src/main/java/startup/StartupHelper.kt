/*
 * Holds the debug config provider set at start-up; it is null until setDebugConfigProvider, its
 * only writer, runs.
 */
package startup

import debug.DebugConfigProvider

/**
 * Holds what the start-up code is given for debug builds.
 */
object StartupHelper {
    var debugConfigProvider: DebugConfigProvider? = null
        private set

    fun setDebugConfigProvider(provider: DebugConfigProvider) {
        debugConfigProvider = provider
    }
}
