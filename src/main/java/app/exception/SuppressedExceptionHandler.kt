/*
 * Records a secondary exception as suppressed on its primary cause.
 */
package app.exception

import app.platform.PlatformImplementations

open class SuppressedExceptionHandler : PlatformImplementations() {

    override fun suppress(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
