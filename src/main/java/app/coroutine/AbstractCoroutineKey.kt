/*
 * Key for polymorphic context elements, so a subtype key can match elements stored under its base
 * key.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

abstract class AbstractCoroutineKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    @JvmField val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    /**
     * Walks nested keys down to their root base key, which matchesKey also accepts.
     */
    @JvmField
    val topKey: CoroutineContext.Key<*> = if (baseKey is AbstractCoroutineKey<*, *>) baseKey.topKey else baseKey
    fun matchesKey(key: CoroutineContext.Key<*>): Boolean = key === this || topKey === key
    fun tryCast(element: CoroutineContext.Element): E? = safeCast(element)
}
