/*
 * Mutable holder of a task's name and listeners, which TaskRunnable reads when it is built.
 */
package app.async

class TaskConfig {
    var name: String? = null
    var callback: TaskCallback? = null
    var secondaryCallback: AsyncCallback<*>? = null
}
