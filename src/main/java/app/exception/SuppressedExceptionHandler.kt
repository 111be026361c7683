package app.exception

import app.platform.BaseExceptionHandler

open class SuppressedExceptionHandler : BaseExceptionHandler() {

    override fun suppress(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
