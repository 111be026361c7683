/*
 * A failure passes a value of the same type T, or null.
 */
package callback

/**
 * A request's outcome; a failure may come without a result.
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(result: T?)
}
