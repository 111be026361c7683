package com.drabetor.jieyu.utils.media

import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * G3: a clip served by this machine, played for a second and stopped. Under Robolectric ExoPlayer fetches the
 * clip but never reaches READY (no isPlaying, so no "media_play_start"/"media_play_stop"); what runs is the stop.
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
    fun stoppingAClipCallsTheStopCallbackOnceAndEndsTheVolumeReports() {
        var stops = 0
        var volumes = 0
        host.main {
            AudioPlayerManager.stopCallback = { stops++ }
            AudioPlayerManager.volumeCallback = { volumes++ }
            AudioPlayerManager.playFor(Host.backend.baseUrl() + "static/audio/hello.wav", 1)
            AudioPlayerManager.stop()
            AudioPlayerManager.stop()
            AudioPlayerManager.release()
        }
        assertEquals(1, stops)
        assertEquals(0, volumes)
    }
}
