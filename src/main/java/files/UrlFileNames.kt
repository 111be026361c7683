/*
 * Two URLs that differ only in their query still map to different files, because the hash covers
 * the whole string.
 */
package files

import java.security.MessageDigest

/**
 * Local file names for downloaded URLs: the MD5 of the whole URL, so each URL has its own file,
 * plus the extension of the URL's last path segment, if it has one.
 */
object UrlFileNames {

    fun fileNameFor(url: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray(Charsets.UTF_8))
        val hash = digest.joinToString("") { "%02x".format(it) }
        val segment = url.substringBefore('#').substringBefore('?').substringAfterLast('/')
        val dot = segment.lastIndexOf('.')
        // The dot must have text after it: "a/b." and "a/b" give the bare hash, while
        // "a/m.zip?v=1" keeps ".zip".
        return if (dot in 0 until segment.length - 1) hash + segment.substring(dot) else hash
    }
}
