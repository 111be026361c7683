/*
 * Checks that CrashHandler, installed twice in a debuggable app, writes one crash file under the
 * files dir's crash folder and passes the error exactly once to the handler that was the default
 * before it.
 */
package crash

import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.core.AppInfo
import app.core.CachePaths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The default handler a debug build installs. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    @Test
    fun aDebugBuildSavesTheCrashAndHandsItOnOnce() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The flag is set before AppInfo.init, so AppInfo starts from a debuggable app.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppInfo.init(app)
        val seen = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen += e }
        CrashHandler.install()
        // The second install must not wrap the handler again: seen.single() and the single file
        // would both fail if the error went through twice.
        CrashHandler.install()
        val error = RuntimeException("off the main thread")

        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)

        assertSame(error, seen.single())
        val files = File(CachePaths.filesDirPath, "crash").walk().filter { it.isFile }.toList()
        assertEquals(1, files.size)
        assertTrue(files.single().readText().contains("off the main thread"))
    }
}
