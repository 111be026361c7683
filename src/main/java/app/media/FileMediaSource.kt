/*
 * Implements MediaSource over a local file: open creates the read-only handle that read and skip
 * use, while setDataSource gives the extractor the file path without using that handle.
 */
package app.media

import android.media.MediaExtractor
import java.io.File
import java.io.RandomAccessFile

class FileMediaSource(val file: File) : MediaSource {
    companion object;

    private var accessFile: RandomAccessFile? = null

    override fun open() {
        accessFile = RandomAccessFile(file, "r")
    }

    override fun closeFile() {
        accessFile?.close()
    }

    override fun setDataSource(extractor: MediaExtractor) {
        extractor.setDataSource(file.toString())
    }

    /**
     * Does nothing; closeFile is what releases the handle.
     */
    override fun close() {}

    override fun read(buffer: ByteArray, offset: Int, size: Int): Int {
        // Returns -1, the end-of-stream value, when open has not been called yet.
        return accessFile?.read(buffer, offset, size) ?: -1
    }

    override fun skip(count: Long) {
        accessFile?.skipBytes(count.toInt())
    }
}
