package app.async

import y8.ThreadUtils

/**
 * Forwards task events to optional callbacks; a null callback makes each method a no-op.
 */
class CallbackDispatcher(private val callback: TaskCallback?, private val secondaryCallback: AsyncCallback<*>?) :
    TaskCallback, AsyncCallback<Any?> {

    /**
     * The callback is handed to ThreadUtils.post rather than invoked on this thread.
     */
    override fun onSuccess(name: String?) {
        callback?.run { ThreadUtils.post(callback) { callback.onSuccess(name) } }
    }

    fun postStart(name: String?) {
        callback?.run { ThreadUtils.post(callback) { postStart(name) } }
    }

    fun postSuccess(t: Any?) {
        secondaryCallback?.run { ThreadUtils.post(secondaryCallback) { postSuccess(t) } }
    }

    override fun onError(name: String?, exception: Throwable?) {
        callback?.run { ThreadUtils.post(callback) { this@CallbackDispatcher.onError(name, exception) } }
    }


}
