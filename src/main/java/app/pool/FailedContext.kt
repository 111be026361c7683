/*
 * Delegates all context operations to another context while carrying a failure cause.
 */
package app.pool

import kotlin.coroutines.CoroutineContext

class FailedContext(
    @JvmField val cause: Throwable,
    delegate: CoroutineContext
) : CoroutineContext by delegate
