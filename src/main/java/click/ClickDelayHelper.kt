/*
 * Holds one global record of the last click; every caller reads and overwrites these fields.
 */
package click

/**
 * Shared state for View.setClickDelay: the last clicked view and when, and the window in which
 * repeated clicks on the same view are ignored.
 */
object ClickDelayHelper {
    var lastViewHash: Int = 0
    var lastClickTime: Long = 0L
    var delayTime: Long = 500L
}
