/*
 * Checks that a gunzip writer given only half of a gzip stream throws IOException when it is
 * closed.
 */
package app.io

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FutureCloseOutputStreamTest {

    @Test
    fun closingATruncatedStreamReportsTheFailedCopy() {
        // Gzips 50 copies of a line; writing only the first half of these bytes leaves the stream
        // truncated.
        val packed = ByteArrayOutputStream()
            .also { GZIPOutputStream(it).use { gzip -> gzip.write("hello, world\n".repeat(50).toByteArray()) } }
            .toByteArray()
        val writer = FutureCloseOutputStream.createGunzipWriter(ByteArrayOutputStream())
        writer.write(packed, 0, packed.size / 2)
        assertThrows(IOException::class.java) { writer.close() }
    }
}
