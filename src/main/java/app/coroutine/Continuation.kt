/*
 * Continuation interface restating the standard library's context and resumeWith members.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> : kotlin.coroutines.Continuation<T> {

    override val context: CoroutineContext

    override fun resumeWith(result: Result<T>)
}
