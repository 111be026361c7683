/*
 * Playback events: start, end, and a size change with its scale type.
 */
package app.callbacks

import com.ss.ugc.android.alpha_player.model.ScaleType

interface PlayerListener {
    fun onStart()
    fun onEnd()
    fun onSizeChanged(width: Int, height: Int, scaleType: ScaleType)
}
