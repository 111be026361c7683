/*
 * Implementers must handle onStart and onFinish as well as onSuccess and onFailure.
 */
package callback

/**
 * A ResultCallback that is also told when its request starts and when it has finished.
 */
interface ResultCallbackWithLifecycle<T> : ResultCallback<T> {
    fun onStart()

    fun onFinish()
}
