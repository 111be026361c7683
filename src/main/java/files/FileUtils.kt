/*
 * Offers three independent helpers: copying a stream to a file, taking a file name from a URL, and
 * hashing a file's contents.
 */
package files

import java.io.File
import java.io.InputStream
import java.security.MessageDigest

/**
 * File helpers for downloaded and bundled files.
 */
object FileUtils {

    /**
     * Writes the whole stream to the file, replacing what was there, and closes the stream. The
     * file's folder must exist.
     */
    fun copyStreamToFile(inputStream: InputStream, file: File) {
        // use closes both streams even when the copy throws; the exception still reaches the
        // caller.
        inputStream.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
    }

    /**
     * The last path segment of the URL, without its query or fragment, e.g.
     * "http://host/files/model_7.zip?v=2" gives "model_7.zip".
     */
    fun getFileNameFromUrl(url: String): String {
        // The fragment is cut first because a '#' can come after '?'. A URL that ends in '/' gives
        // the empty string.
        return url.substringBefore('#').substringBefore('?').substringAfterLast('/')
    }

    /**
     * The file's MD5 as 32 lowercase hex digits, or null when the file cannot be read.
     */
    fun getFileMd5(file: File): String? {
        // A folder or a missing file gives null without anything being opened.
        if (!file.isFile) return null
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            // %02x keeps leading zeros, so the byte 0x0A prints as "0a" and the result is always
            // 32 characters.
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }
}
