/*
 * Base coroutine context element whose key comes from its constructor.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

abstract class AbstractCoroutineElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
