/*
 * Abstracts a readable media input that can also configure a MediaExtractor directly.
 */
package app.media

import android.media.MediaExtractor

interface MediaSource {
    fun open()

    fun closeFile()

    fun setDataSource(extractor: MediaExtractor)

    fun close()

    fun read(buffer: ByteArray, offset: Int, size: Int): Int

    fun skip(count: Long)
}
