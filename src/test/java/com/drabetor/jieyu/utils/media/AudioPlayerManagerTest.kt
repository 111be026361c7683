/*
 * Tests AudioPlayerManager with a clip from the test backend. Start and stop events are read from
 * two LiveEventBus keys, and stopCallback and volumeCallback count calls while the host's clock is
 * moved forward. playFor with 1 must report volume while playing, stop once and then stop
 * reporting. A later untimed play must not be cut off by the earlier timed stop. A seek back to
 * the start must not make volume reports come faster.
 */
package com.drabetor.jieyu.utils.media

import com.google.android.exoplayer2.ExoPlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * A clip served by this machine played for a second. Robolectric's AudioTrack takes the samples at once, so the
 * half-second clip ends early (ExoPlayer ENDED: "media_play_stop"); the volume reports run until the auto-stop.
 */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class AudioPlayerManagerTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host().launch().click("同意")
    }

    @After
    fun close() = host.close()

    @Test
    fun aClipPlayedForASecondReportsItsVolumeAndStopsOnce() {
        val url = Host.backend.baseUrl() + "static/audio/hello.wav"
        val events = mutableListOf<String>()
        var stops = 0
        var volumes = 0
        host.main {
            // Both keys are observed on the main thread; each event is stored as "key value", with
            // the URL as the value.
            listOf("media_play_start", "media_play_stop").forEach { k -> LiveEventBus.get<String>(k).observeForever { events += "$k $it" } }
            AudioPlayerManager.stopCallback = { stops++ }
            AudioPlayerManager.volumeCallback = { volumes++ }
            AudioPlayerManager.playFor(url, 1)
        }
        // 500 ms in: playing has started, volume has been reported, and no stop yet.
        host.settle().pass(500)
        assertEquals("media_play_start $url", events.first())
        assertTrue(volumes > 0)
        assertEquals(0, stops)

        // 1500 ms in all, past the one-second limit: exactly one start, one stop, and one stop
        // callback.
        host.pass(1000)
        assertEquals(listOf("media_play_start $url", "media_play_stop $url"), events)
        assertEquals(1, stops)
        // After the stop, 300 more ms must add no volume reports.
        val heard = volumes
        host.pass(300)
        assertEquals(heard, volumes)

        // A timed clip, then an untimed one before the timed one's stop: the untimed one is not stopped.
        host.main { AudioPlayerManager.playFor(url, 1) }
        host.settle().pass(600)
        var laterStops = 0
        host.main {
            // An untimed play starts 600 ms after the timed one, before its one-second stop. The
            // callbacks are replaced, so laterStops counts only stops from now on.
            AudioPlayerManager.play(url)
            AudioPlayerManager.stopCallback = { laterStops++ }
            AudioPlayerManager.volumeCallback = { volumes++ }
        }
        // 1500 more ms pass the timed clip's stop time; laterStops staying 0 shows that stop did
        // not hit the new play.
        host.settle().pass(1500)
        assertEquals(0, laterStops)

        // Playing again without play() (a seek back) keeps one volume report per 100 ms.
        val before = volumes
        // Counts the volume reports in one second of normal playing as the rate to compare with.
        host.pass(1000)
        val once = volumes - before
        // Reads the private static "player" field by reflection to seek without going through
        // play().
        val player = AudioPlayerManager::class.java.getDeclaredField("player").apply { isAccessible = true }.get(null) as ExoPlayer
        val heardEvents = events.size
        // Seeking to 0 makes playback start again, which must send a new "media_play_start" event.
        host.main { player.seekTo(0) }
        host.settle().pass(500)
        assertTrue(events.drop(heardEvents).contains("media_play_start $url"))
        val after = volumes
        host.pass(1000)
        // After the seek, one second may hold at most one report more than before. A second
        // reporting loop running alongside would about double the count.
        assertTrue("$once then ${volumes - after}", volumes - after <= once + 1)
    }
}
