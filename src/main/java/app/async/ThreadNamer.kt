/*
 * Prepares a pool thread for a task: any uncaught exception goes to the task's callback through
 * onError, then the thread takes the task name.
 */
package app.async

object ThreadNamer {

    fun setupThread(thread: Thread, threadName: String?, callback: TaskCallback?) {
        thread.setUncaughtExceptionHandler { thread, exception ->
            handleUncaught(
                callback,
                threadName,
                thread,
                exception
            )
        }
        thread.name = threadName
    }

    fun handleUncaught(
        callback: TaskCallback?,
        threadName: String?,
        thread: Thread?,
        exception: Throwable
    ) {
        callback?.onError(threadName, exception)
    }
}
