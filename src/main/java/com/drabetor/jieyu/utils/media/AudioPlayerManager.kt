/*
 * Plays one audio URL at a time through a single lazily built ExoPlayer and announces start and
 * stop on the "media_play_start" and "media_play_stop" events. play swaps the track and clears
 * every pending handler task. playFor sets stopDelayMs after play, which works because the
 * listener reads it only once playback actually starts. While playing, a self-reposting
 * VolumeMonitor feeds volumeCallback until stop() clears the handler. stop() runs stopCallback,
 * then resets it and volumeCallback to no-ops, so each registration is run by stop() at most once.
 */
package com.drabetor.jieyu.utils.media

import android.os.Handler
import android.os.Looper
import androidx.core.net.toUri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.utils.context.ActivityHolder

object AudioPlayerManager {

    private var player: ExoPlayer? = null

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val volumeMonitor: VolumeMonitor = VolumeMonitor()
    /**
     * Runs from stop() before the player halts, whether stop came from a caller or the auto-stop
     * timer.
     */
    var stopCallback: () -> Unit = {}
    var volumeCallback: (Float) -> Unit = {}
    private var currentUrl = ""
    private var ready = false
    private var stopDelayMs = 0L

    fun initPlayer() {
        if (player != null) {
            return
        }

        player = ExoPlayer.Builder(ActivityHolder.mApp).build()

        player?.addListener(PlaybackListener())
    }

    fun play(audioUrl: String) {
        initPlayer()
        val mediaItem = MediaItem.fromUri(audioUrl.toUri())

        currentUrl = audioUrl
        // Drops any pending auto-stop, its delay and the volume loop from the previous track.
        mainHandler.removeCallbacksAndMessages(null)
        stopDelayMs = 0

        player?.setMediaItem(mediaItem)
        player?.prepare()
        player?.play()
    }

    fun playFor(audioUrl: String, seconds: Int) {
        play(audioUrl)
        if(seconds == 0){
            return
        }
        // For example, playFor(url, 30) gives 30000 ms; seconds of 0 leaves playback running until
        // stop().
        stopDelayMs = seconds * 1000L
    }

    fun release() {
        player?.release()
        player = null
    }

    fun stop() {
        stopCallback()
        stopCallback = {}
        stopDelayMs = 0
        player?.stop()
        player?.clearMediaItems()
        ready = false
        volumeCallback = {}
        mainHandler.removeCallbacksAndMessages(null)
    }

    private class PlaybackListener : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                LiveEventBus.get<String>("media_play_start").post(currentUrl)

                // A resume without play() or stop() keeps the one volume loop already running.
                mainHandler.removeCallbacks(volumeMonitor)
                mainHandler.post(volumeMonitor)

                if (stopDelayMs == 0L) {
                    return
                }

                // Stop automatically once the requested duration has passed
                mainHandler.postDelayed({
                    AudioPlayerManager.stop()
                }, stopDelayMs)

            } else {
                LiveEventBus.get<String>("media_play_stop").post(currentUrl)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                ready = true
            }
        }

    }


    // Reports the player volume every 100 ms
    private class VolumeMonitor : Runnable {
        override fun run() {
            // Reports 1f when there is no player.
            volumeCallback(player?.volume ?: 1f)
            mainHandler.postDelayed(this, 100)
        }
    }

}
