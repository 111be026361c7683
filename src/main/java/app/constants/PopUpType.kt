/*
 * Compile-time Int constants, inlined where used, so they also serve as when branch labels.
 */
package app.constants

/**
 * The types of the pop-ups the server hands out, as MainViewModel shows them and reportPopUpChoice reports them.
 */
object PopUpType {
    const val LIVE_AD = 4
    const val FIRST_CHARGE = 3
    const val LIVE = 2
    const val TAROT = 1
}
