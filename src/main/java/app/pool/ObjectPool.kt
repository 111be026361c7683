/*
 * Hands out slots from a growable array under the pool's lock. acquire reuses or lazily creates a
 * slot and claims it through tryAcquire; release frees it and resumes the waiters the slot
 * returns, outside the lock.
 */
package app.pool

abstract class ObjectPool<S : Slot<*>> {
    var slots: Array<S?>? = null
        private set
    private var index = 0
    var count = 0
        private set

    fun acquire(): S = synchronized(this) {
        var array = slots
        if (array == null) {
            array = createArray(2)
            slots = array
        } else if (count >= array.size) {
            // Doubling when every slot is in use, for example from 2 to 4, leaves null entries
            // that become fresh instances below.
            array = array.copyOf(array.size * 2).also { slots = it }
        }

        // Round-robin search for a free slot, starting where the last search stopped.
        var startIndex = index
        var element: S
        do {
            element = array[startIndex]
                ?: createInstance().also { array[startIndex] = it }

            if (++startIndex >= array.size) {
                startIndex = 0
            }
        } while (!(element as Slot<Any>).tryAcquire(this))
        index = startIndex
        ++count
        element
    }

    fun release(element: S) {
        val waiters = synchronized(this) {
            --count

            if (count == 0) {
                // Once the pool is empty, the next search starts again at the front.
                index = 0
            }

            (element as Slot<Any>).takeWaiters(this)
        }

        for (waiter in waiters) {
            waiter?.resumeWith(Result.success(Unit))
        }
    }

    abstract fun createInstance(): S

    abstract fun createArray(size: Int): Array<S?>
}
