/*
 * Runs runnables on the Android main thread: at once when already on it, otherwise queued on a
 * main-Looper Handler; postDelayed always queues.
 */
package app.async

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

object MainThreadExecutor : Executor {
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun execute(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }
}
