/*
 * Declares a search that returns an index into a nullable list, starting at a given position.
 */
package app.io

interface IndexFinder<T> {
    fun findIndex(data: List<T>?, start: Int): Int
}
