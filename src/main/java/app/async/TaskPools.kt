/*
 * Holds the app's shared executors, created when the object is first accessed: a six-thread IO
 * pool, a cached pool, a four-thread maximum-priority calculator pool, and a private four-thread
 * file pool reached through executeOnFile.
 */
package app.async

import android.os.Handler
import android.os.Looper

object TaskPools {
    val ioExecutor = TaskExecutor.Builder.fixed(6)
        .setTag("IO")
        .build()
    val cacheExecutor=TaskExecutor.Builder.cached()
        .setTag("cache")
        .build()
    val calculatorExecutor = TaskExecutor.Builder.fixed(4)
        .setTag("calculator")
        .setPriority(Thread.MAX_PRIORITY)
        .build()
    private val fileExecutor = TaskExecutor.Builder.fixed(4)
        .setTag("file")
        .build()
    private val mainExecutor = MainThreadExecutor
    private val mainHandler = Handler(Looper.getMainLooper())
    fun executeOnFile(runnable: Runnable) {
        fileExecutor.execute(runnable)
    }
}
