/*
 * Holds one process-wide flag in a volatile field, so a change on one thread is seen by readers on
 * others.
 */
package app.config

/**
 * Whether SVGA playback is turned on; SvgaManager.init turns it on.
 */
object SvgaConfig {
    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled
}
