package upload

import android.net.Uri
import com.landerex.framework.utils.context.ActivityHolder
import java.io.File

/**
 * Turns a picked image (a file path or a content:// uri) into a local File for the multipart upload
 * (user/upload, part "file"). A content uri is copied into the cache directory first.
 */
object UploadHelper {
    fun upload(path: String, onFile: (File) -> Unit, onError: (String) -> Unit) {
        // Any exception inside this block, including one thrown by onFile, becomes the same
        // read-failure message, so failures come back only through onError.
        try {
            if (path.startsWith("content://")) {
                val context = ActivityHolder.mApp
                val file = File(context.cacheDir, "upload_" + System.currentTimeMillis() + ".jpg")
                val input = context.contentResolver.openInputStream(Uri.parse(path))
                if (input == null) {
                    onError("图片读取失败")
                    return
                }
                input.use { ins -> file.outputStream().use { ins.copyTo(it) } }
                onFile(file)
                return
            }
            val file = File(if (path.startsWith("file://")) Uri.parse(path).path ?: path else path)
            if (!file.exists()) {
                onError("图片不存在")
                return
            }
            onFile(file)
        } catch (e: Exception) {
            onError("图片读取失败")
        }
    }
}
