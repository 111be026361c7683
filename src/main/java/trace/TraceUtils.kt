/*
 * Orders phase timings by cost and marks phases of at least 500 ms as slow.
 */
package trace

import android.content.Context

/**
 * Rules for showing a request's phases: slowest first, and which ones count as slow.
 */
object TraceUtils {
    /** A phase that took this long (ms) or longer is marked slow. */
    private const val SLOW_MILLIS = 500L

    /**
     * Returns a LinkedHashMap so the descending order survives; {a=100, b=700} becomes {b=700,
     * a=100}.
     */
    fun sortByCost(traces: Map<String, Long>): LinkedHashMap<String, Long> =
        traces.entries.sortedByDescending { it.value }.associateTo(LinkedHashMap()) { it.key to it.value }

    fun isSlow(context: Context, name: String, cost: Long): Boolean = cost >= SLOW_MILLIS
}
