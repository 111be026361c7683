/*
 * Context element for continuation interceptors, stored under its companion Key. Its get and
 * minusKey also accept polymorphic AbstractCoroutineKey lookups.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface ContinuationInterceptor : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    fun releaseInterceptedContinuation(continuation: Continuation<*>) {
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // A polymorphic key must match this element's key, directly or through its root, and
        // tryCast must accept this element; otherwise the result is null.
        if (key is AbstractCoroutineKey<*, *>) {
            @Suppress("UNCHECKED_CAST", "CANNOT_CHECK_FOR_ERASED")
            return if (key.matchesKey(this.key)) key.tryCast(this) as? E else null
        }
        @Suppress("UNCHECKED_CAST")
        return if (ContinuationInterceptor === key) this as E else null
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineKey<*, *>) {
            // Removal needs both a key match and a successful cast; otherwise this element stays.
            return if (key.matchesKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
        }
        return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
    }
}
