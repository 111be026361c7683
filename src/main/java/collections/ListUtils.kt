package collections

/**
 * List helpers.
 */
object ListUtils {
    /** Takes the first item off the list and returns it. */
    fun <T> nextItem(list: MutableList<T>): T = list.removeAt(0)

    /** The item at position, or null when position is outside the list. */
    fun <T> getItem(list: List<T>, position: Int): T? = list.getOrNull(position)
}
