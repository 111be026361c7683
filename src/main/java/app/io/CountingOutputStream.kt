/*
 * Wraps a stream and adds to bytesWritten after each inner write returns: one for a single byte,
 * or len for a slice.
 */
package app.io

import java.io.FilterOutputStream
import java.io.OutputStream

class CountingOutputStream(out: OutputStream) : FilterOutputStream(out) {
    var bytesWritten: Long = 0
        private set

    override fun write(b: Int) {
        out.write(b)
        bytesWritten++
    }

    /**
     * Forwards to the slice overload so the whole array is counted once.
     */
    override fun write(b: ByteArray) = write(b, 0, b.size)

    override fun write(b: ByteArray, off: Int, len: Int) {
        out.write(b, off, len)
        bytesWritten += len
    }
}
