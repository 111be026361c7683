/*
 * Contract for pool entries: a slot claims itself for a pool and later hands back its waiting
 * continuations.
 */
package app.pool

import kotlin.coroutines.Continuation

abstract class Slot<F> {

    abstract fun tryAcquire(pool: F): Boolean

    abstract fun takeWaiters(pool: F): Array<Continuation<Unit>?>

}
