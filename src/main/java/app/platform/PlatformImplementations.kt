/*
 * The base class holds no state, and each hook is a single overridable method.
 */
package app.platform

import kotlin.random.Random

/**
 * Platform hooks with defaults for the oldest platform: suppress drops the exception, create gives
 * the default Random. Subclasses override what their platform has.
 */
open class PlatformImplementations {

    open fun suppress(cause: Throwable, exception: Throwable) {
    }

    open fun create(): Random = Random.Default
}
