/*
 * Gets a task's success or failure, keyed by the task name.
 */
package app.async

interface TaskCallback {
    fun onSuccess(name: String?)
    fun onError(name: String?, exception: Throwable?)
}
