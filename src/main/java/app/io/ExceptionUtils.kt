/*
 * Turns any Throwable into something that can be thrown unchecked.
 */
package app.io

object ExceptionUtils {
    @JvmStatic
    fun asRuntimeException(t: Throwable): RuntimeException {
        throwIfInstance(t, Error::class.java)
        throwIfInstance(t, RuntimeException::class.java)
        // This is reached only when t is neither an Error nor a RuntimeException, so t is wrapped
        // rather than rethrown.
        throw RuntimeException(t)
    }

    @JvmStatic
    fun <T : Throwable> throwIfInstance(t: Throwable, type: Class<T>) {
        if (type.isInstance(t)) throw t
    }
}
