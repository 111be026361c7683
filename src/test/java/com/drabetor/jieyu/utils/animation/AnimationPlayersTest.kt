/*
 * Tests both animation players in one run. MP4AnimationPlayer is set up with the top activity and
 * a view, then plays a URL from the test backend. Its end action counts finishes, and its file is
 * read back from the "animation" cache folder. SvgaManager loads an SVGA into an SVGAImageView
 * whose callback records the first frame and the finish. The MP4 is then played a second time to
 * see a second end.
 */
package com.drabetor.jieyu.utils.animation

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.core.CachePaths
import app.svga.SvgaManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import files.UrlFileNames
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import java.io.File

/** The MP4 player downloads its file (Downloader) and plays it; SvgaManager plays an SVGA from this machine. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class AnimationPlayersTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        // Launches the app and presses "同意", so the top activity is a FragmentActivity the players
        // can use.
        host = Host().launch().click("同意")
    }

    @After
    fun close() = host.close()

    @Test
    fun anMp4IsDownloadedThenPlayedAndAnSvgaPlaysToItsEnd() {
        val url = Host.backend.baseUrl() + "static/anim/car.mp4"
        var ends = 0
        val events = mutableListOf<String>()
        // Assigned inside the main-thread block and read after it, so it is declared lateinit
        // outside.
        lateinit var svga: SVGAImageView
        host.main {
            val activity = host.top as FragmentActivity
            // init must run before attachView, setEndAction and playAnimation. They share the
            // player's state.
            MP4AnimationPlayer.init(activity, activity)
            MP4AnimationPlayer.attachView(FrameLayout(activity))
            MP4AnimationPlayer.setEndAction { ends++ }
            MP4AnimationPlayer.playAnimation(url)
            svga = SVGAImageView(activity).apply {
                callback = object : SVGACallback {
                    override fun onPause() = Unit
                    override fun onFinished() { events += "finished" }
                    override fun onRepeat() = Unit
                    // Only frame 0 is recorded, so events gets a single "step" however many frames
                    // play.
                    override fun onStep(frame: Int, percentage: Double) { if (frame == 0) events += "step" }
                }
            }
            SvgaManager.loadUrl(Host.backend.baseUrl() + "static/anim/fireworks.svga", svga, 1)
        }
        // Waits until the MP4 has ended once and the SVGA has finished. Both run at once.
        host.until { ends == 1 && "finished" in events }
        // The downloaded file sits under CachePaths.filesDirPath/animation, named by
        // UrlFileNames.fileNameFor(url). Its text is what the backend serves for car.mp4.
        val file = File(File(CachePaths.filesDirPath, "animation"), UrlFileNames.fileNameFor(url))
        assertEquals("placeholder car.mp4", file.readText())
        // Exactly one "step" before "finished" shows the SVGA played from its first frame to its
        // end once.
        assertEquals(listOf("step", "finished"), events)
        assertTrue(host.main { svga.drawable is SVGADrawable })

        // The same URL again: the end action fires a second time, taking ends from 1 to 2.
        host.main { MP4AnimationPlayer.playAnimation(url) }
        host.until { ends == 2 }
        assertEquals(2, ends)
    }
}
