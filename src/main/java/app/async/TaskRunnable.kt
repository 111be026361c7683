/*
 * Runs one task on a pool thread. It renames the thread and sets its uncaught handler, posts
 * start, and runs the runnable, then the optional callable. It reports success or error through
 * CallbackDispatcher.
 */
package app.async

import java.util.concurrent.Callable

class TaskRunnable(configs: TaskConfig) : Runnable {
    private var runnable: Runnable? = null
    private var callable: Callable<*>? = null
    private val dispatcher: CallbackDispatcher
    private val threadName: String? = configs.name

    init {
        dispatcher = CallbackDispatcher(configs.callback, configs.secondaryCallback)
    }

    override fun run() {
        ThreadNamer.setupThread(
            Thread.currentThread(),
            threadName,
            dispatcher
        )
        dispatcher.postStart(threadName)
        // An exception thrown here escapes the try below and reaches ThreadNamer's uncaught
        // handler instead.
        runnable?.run()
        try {
            val t = if (callable == null) null else callable!!.call()
            dispatcher.postSuccess(t)
            dispatcher.onSuccess(threadName)
        } catch (e: Exception) {
            dispatcher.onError(threadName, e)
        }
    }

    fun withRunnable(runnable: Runnable): TaskRunnable {
        this.runnable = runnable
        return this
    }
}
