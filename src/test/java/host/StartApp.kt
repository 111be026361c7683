/*
 * A single test launches the app through Host, taps each comma-separated text from start.clicks in
 * turn, and prints the top activity's class and the texts on screen. It then writes a PNG
 * screenshot under the working directory and prints its path; NATIVE graphics mode draws real
 * pixels.
 */
package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File

/**
 * The README's start command: runs the app as a phone would and prints what is on screen.
 * -Dstart.clicks=同意,... taps texts in turn.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class StartApp {
    @Test
    fun start() {
        val host = Host().launch()
        System.getProperty("start.clicks").orEmpty().split(',').filter { it.isNotBlank() }.forEach { host.click(it) }
        println("top activity: " + host.main { host.top?.javaClass?.name })
        host.texts().forEach { println("  " + it) }
        val png = File("target/start/screen.png")
        host.screenshot(png)
        println("screen: " + png.absolutePath)
    }
}
