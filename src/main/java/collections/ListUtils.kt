package collections

/**
 * List helpers.
 */
object ListUtils {
    /** Takes the first item off the list and returns it. */
    fun <T> nextItem(list: MutableList<T>): T = list.removeAt(0)
}
