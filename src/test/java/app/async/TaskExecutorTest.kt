/*
 * Robolectric tests for TaskExecutor and TaskPools. A finished task must report success once, on
 * the main thread, with the builder's tag as its name. The shared pools must be reachable for the
 * first time from a plain thread.
 */
package app.async

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaskExecutorTest {

    @Test
    fun aTaskReportsItsEndOnceOnTheMainThread() {
        val executor = TaskExecutor.Builder.fixed(1).setTag("work").build()
        val calls = mutableListOf<String>()
        executor.currentTaskConfig.callback = object : TaskCallback {
            override fun onSuccess(name: String?) { calls += "success $name ${Looper.myLooper() == Looper.getMainLooper()}" }
            override fun onError(name: String?, exception: Throwable?) { calls += "error $name" }
        }

        executor.execute { }
        // Shutting the pool down and awaiting it makes sure the task has run; idling the main
        // looper then delivers the posted callback.
        executor.executorService!!.shutdown()
        executor.executorService!!.awaitTermination(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("success work true"), calls)
    }

    @Test
    fun thePoolsCanFirstBeReachedFromAThreadWithoutALooper() {
        var failure: Throwable? = null
        // A thread started by thread() has no Looper, so creating the pools must not need one.
        thread { failure = runCatching { TaskPools.ioExecutor }.exceptionOrNull() }.join()
        assertNull(failure)
    }
}
