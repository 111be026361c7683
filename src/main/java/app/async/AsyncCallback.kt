/*
 * Both hooks have empty default bodies, so implementers override only the one they need.
 */
package app.async

/**
 * Optional per-task callback (TaskConfig.secondaryCallback): told when the task starts and given the
 * task's result. Both default to doing nothing.
 */
interface AsyncCallback<T> {
    fun onStart(name: String?) {}
    fun onResult(result: T) {}
}
