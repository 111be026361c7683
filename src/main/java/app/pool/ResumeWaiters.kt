/*
 * A shared zero-length waiter array, usable when a slot has no continuations to resume.
 */
package app.pool

import kotlin.coroutines.Continuation

object ResumeWaiters {
    @JvmField
    val EMPTY_WAITERS = arrayOfNulls<Continuation<Unit>?>(0)
}
