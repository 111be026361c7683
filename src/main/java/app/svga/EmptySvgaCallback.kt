package app.svga

import com.opensource.svgaplayer.SVGACallback

/**
 * Does nothing on pause, finish, repeat or step events; subclasses override what they need.
 */
open class EmptySvgaCallback : SVGACallback {
    override fun onPause() = Unit
    override fun onFinished() = Unit
    override fun onRepeat() = Unit
    override fun onStep(frame: Int, percentage: Double) = Unit
}
