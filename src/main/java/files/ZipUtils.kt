/*
 * Unpacks on the calling thread and reports through a listener instead of a return value, so the
 * caller also learns which folder the contents landed in.
 */
package files

import java.io.File
import java.util.zip.ZipFile

/**
 * Unpacks zip files.
 */
object ZipUtils {

    interface UnzipListener {
        /**
         * @param src the zip that was unpacked (it is gone by now)
         * @param target the folder the zip's first entry lies in, directly under the unzip folder
         * (the unzip folder itself when that entry lies at the top)
         */
        fun onUnzipSuccess(src: String, target: String)

        fun onUnzipError(errorMsg: String)
    }

    /**
     * Unpacks every entry of the zip into unzipDir, keeping the entries' paths and overwriting
     * files already there, then deletes the zip (ModelManager counts "zip gone, folder there" as
     * a finished model) and reports success. Runs on the calling thread. A file that is not a zip,
     * or any read/write failure, is reported through onUnzipError and the zip is kept.
     */
    fun unzip(srcZipPath: String, unzipDir: String, unzipCallback: UnzipListener) {
        val dir = File(unzipDir)
        // Only the first entry's name decides the reported folder; later entries may lie
        // elsewhere.
        var firstEntry: String? = null
        try {
            ZipFile(srcZipPath).use { zip ->
                val entries = zip.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    if (firstEntry == null) firstEntry = entry.name
                    // Entry names are joined to the target folder as they stand, so nested paths
                    // recreate their folders.
                    val out = File(dir, entry.name)
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        // A file entry can come before the entry for its folder, so the parent
                        // folders are made for every file.
                        out.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input ->
                            out.outputStream().use { output -> input.copyTo(output) }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception with no message falls back to its toString, so the listener always gets
            // some text.
            unzipCallback.onUnzipError(e.message ?: e.toString())
            return
        }
        File(srcZipPath).delete()
        // Example: a first entry "model_7/a.json" gives top "model_7" and target unzipDir/model_7;
        // a first entry "a.json" has no slash, gives "" and the target is unzipDir itself.
        val top = firstEntry?.substringBefore('/', "")
        val target = if (top.isNullOrEmpty()) dir else File(dir, top)
        unzipCallback.onUnzipSuccess(srcZipPath, target.absolutePath)
    }
}
