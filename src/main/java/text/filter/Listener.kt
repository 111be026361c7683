package text.filter

/**
 * Told which of two states something is in: onFirst for the first (for the network: connected), onSecond for
 * the other.
 */
interface Listener {
    fun onFirst()

    fun onSecond()
}
