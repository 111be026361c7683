/*
 * Singleton ascending comparator that delegates to each value's own compareTo.
 */
package app.compare

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    /**
     * Reversing returns the shared descending singleton instead of building a wrapper.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return app.compare.ReverseOrderComparator
    }
}
