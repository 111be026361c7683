/*
 * Runs tasks on a java.util.concurrent pool chosen by a pool-type code, wrapping each Runnable in
 * a TaskRunnable that carries a name and callbacks. Builder clamps its settings, and
 * createExecutor builds a pool with NamedThreadFactory unless one is supplied. execute reads the
 * calling thread's TaskConfig, creating it from tag and callback if absent. It hands that config
 * to a new TaskRunnable and then clears it, so callers may edit it through currentTaskConfig only
 * before execute.
 */
package app.async

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import kotlin.math.max
import kotlin.math.min

class TaskExecutor private constructor(
    taskType: Int,
    threadSize: Int,
    threadPriority: Int,
    threadName: String?,
    private val callback: TaskCallback?,
    executorService: ExecutorService?
) : Executor {

    /**
     * Kept per submitting thread, so threads that call execute at the same time don't share one
     * config.
     */
    private val threadLocal = ThreadLocal<TaskConfig>()

    private val tag: String? = threadName

    private fun createExecutor(taskType: Int,threadSize: Int,threadPriority: Int,threadName: String):ExecutorService{
        val factory=NamedThreadFactory(threadPriority,threadName)
        // Unknown codes fall back to a single thread; cached and single pools ignore threadSize.
        return when (taskType) {
            POOL_TYPE_CACHED -> Executors.newCachedThreadPool(factory)
            POOL_TYPE_FIXED -> Executors.newFixedThreadPool(threadSize, factory)
            POOL_TYPE_SINGLE -> Executors.newSingleThreadExecutor(factory)
            POOL_TYPE_SCHEDULE -> Executors.newScheduledThreadPool(threadSize, factory)
            else -> Executors.newSingleThreadExecutor(factory)
        }
    }

    /**
     * threadName!! holds because Builder.build defaults the tag to "default".
     */
    val executorService: ExecutorService? =executorService?: createExecutor(taskType, threadSize, threadPriority, threadName!!)

    val currentTaskConfig: TaskConfig
        @Synchronized
        get() {
            var config = threadLocal.get()
            if (config == null) {
                config = TaskConfig()
                config.name = tag
                config.callback = callback
                threadLocal.set(config)
            }
            return config
        }


    @Synchronized
    private fun clearConfig() {
        threadLocal.set(null)
    }

    override fun execute(runnable: Runnable) {
        executorService?.run {
            // TaskRunnable copies the config's fields when it is constructed, so clearing the
            // config next leaves the queued task intact.
            executorService.execute(TaskRunnable(currentTaskConfig).withRunnable(runnable))
        }
        clearConfig()
    }

    class NamedThreadFactory(val priority: Int, var tag: String) : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread {
            val thread = Thread(runnable)
            // E.g. Thread-3 becomes Thread-3-IO; TaskRunnable renames the thread again for each
            // task.
            thread.name = "${thread.name}-$tag"
            thread.priority = priority
            return thread
        }
    }

    class Builder(
        private var threadSize: Int,
        private var taskType: Int,
        private val executorService: ExecutorService? =null
    ) {
        private var threadPriority: Int = Thread.NORM_PRIORITY
        private var tag: String? = null
        private var callback: TaskCallback? = null

        fun setTag(tag: String?):Builder {
            this.tag = tag
            return this
        }

        fun setPriority(threadPriority: Int):Builder{
            this.threadPriority = threadPriority
            return this
        }

        fun build(): TaskExecutor {
            // E.g. priority 15 becomes 10 and 0 becomes 1; threadSize 0 from cached() becomes 1.
            threadPriority = max(Thread.MIN_PRIORITY, threadPriority)
            threadPriority = min(Thread.MAX_PRIORITY, threadPriority)
            threadSize = max(1, threadSize)
            tag = tag ?: "default"
            return TaskExecutor(
                taskType, threadSize, threadPriority, tag, callback, executorService)
        }

        companion object {

            fun cached():Builder{
               return Builder(0, POOL_TYPE_CACHED)
            }

            fun fixed(threadSize: Int):Builder{
              return Builder(threadSize, POOL_TYPE_FIXED)
            }
        }
    }

    companion object {
        const val POOL_TYPE_CACHED = 0
        const val POOL_TYPE_FIXED = 1
        const val POOL_TYPE_SINGLE = 2
        const val POOL_TYPE_SCHEDULE = 3
    }
}
