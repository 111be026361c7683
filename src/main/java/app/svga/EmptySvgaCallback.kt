package app.svga

import app.playback.PlaybackCallback

/**
 * Does nothing on repeat or step events.
 */
class EmptySvgaCallback : PlaybackCallback {
    override fun onRepeat() = Unit
    override fun onStep(frame: Int, percentage: Double) = Unit
}
