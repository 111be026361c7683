/*
 * Singleton descending comparator that swaps its arguments before calling compareTo.
 */
package app.compare

object ReverseOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // With a=1 and b=2 the result is positive, so 2 sorts first.
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return app.compare.NaturalOrderComparator
    }
}
