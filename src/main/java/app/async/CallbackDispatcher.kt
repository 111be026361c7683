/*
 * Relays task events to two optional listeners and sends each call through MainThreadExecutor, so
 * listeners run on the main thread. TaskRunnable makes one per task and calls postStart, then
 * postSuccess and onSuccess, or onError.
 */
package app.async


class CallbackDispatcher(private val callback: TaskCallback?, private val secondaryCallback: AsyncCallback<*>?) :
    TaskCallback, AsyncCallback<Any?> {

    /**
     * The callback is handed to MainThreadExecutor rather than invoked on this thread.
     */
    override fun onSuccess(name: String?) {
        callback?.run { MainThreadExecutor.execute { callback.onSuccess(name) } }
    }

    fun postStart(name: String?) {
        // If secondaryCallback is null, start and result events do nothing; onStart is called on
        // secondaryCallback as the run receiver.
        secondaryCallback?.run { MainThreadExecutor.execute { onStart(name) } }
    }

    fun postSuccess(t: Any?) {
        secondaryCallback?.run { MainThreadExecutor.execute { @Suppress("UNCHECKED_CAST") (this as AsyncCallback<Any?>).onResult(t) } }
    }

    override fun onError(name: String?, exception: Throwable?) {
        callback?.run { MainThreadExecutor.execute { callback.onError(name, exception) } }
    }


}
