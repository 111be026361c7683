package app.coroutine

import kotlin.coroutines.CoroutineContext

/**
 * Context plus one resume call that carries either a success value or a failure.
 */
interface Continuation<in T> {

    val context: CoroutineContext

    fun resumeWith(result: Result<T>)
}
