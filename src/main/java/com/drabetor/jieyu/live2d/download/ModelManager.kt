/*
 * Keeps Live2D model folders under filesDir/live2d_models, each folder named by a character id.
 * checkModel first unzips bundled asset zips whose folder is missing, then fetches the download
 * list from the API and queues its records. Records are handled one at a time: downloadModel
 * reuses a local zip whose MD5 matches, skips ids whose folder already exists, or downloads the
 * zip. Each of these outcomes posts the next step on the main looper. Zips unzip into the base
 * folder, and UnzipCallback renames the result to the id, which is the folder the existence checks
 * look for.
 */
package com.drabetor.jieyu.live2d.download

import android.os.Handler
import android.os.Looper
import net.ellazo.getApi
import com.liulishuo.okdownload.DownloadTask
import com.landerex.framework.utils.cache.ListDataWrapper
import com.landerex.framework.utils.context.ActivityHolder
import com.drabetor.jieyu.utils.cache.AppCache
import com.drabetor.jieyu.utils.net.data.CharacterDownloadRecord
import app.download.DownloadListener
import app.download.Downloader
import files.FileUtils
import files.ZipUtils
import app.json.LogUtil
import app.network.RetrofitManager
import java.io.File

object ModelManager {

    private const val TAG = "ModelManager"
    /**
     * Queue of records still to process; downloadNext takes them from the front, and
     * enqueueRecords appends to it rather than replacing it.
     */
    private val pendingRecords = mutableListOf<CharacterDownloadRecord>()
    /**
     * Main-looper handler that carries queue continuations; checkModel clears its pending posts
     * before queuing a fresh list.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 从assets复制模型
     */
    private fun copyModelsFromAssets() {
        val assetManager = ActivityHolder.mApp.assets
        val assetsModelsDir = "model"
        assetManager.list(assetsModelsDir)?.forEach { filename ->
            if (filename.contains(".zip")) {
                // For example "1001.zip" gives id "1001", folder live2d_models/1001 and character
                // id 1001L, while a non-numeric name falls back to character id 0L.
                val modelId = filename.substringBeforeLast(".zip")
                val baseDir = File(ActivityHolder.mApp.filesDir, "live2d_models")
                val modelDir = File(baseDir, modelId)
                // A folder already named after the model id means it was unzipped before, so later
                // calls skip the asset.
                if (!modelDir.exists()) {
                    LogUtil.info(TAG, "检查模型 $modelId 不存在 开始复制")
                    // 创建模型目录
                    baseDir.mkdirs()
                    // 复制模型文件
                    val inputStream = assetManager.open("$assetsModelsDir/$filename")
                    val zipFile = File(baseDir, filename)
                    FileUtils.copyStreamToFile(inputStream, zipFile)

                    unzipModel(zipFile, baseDir, modelId.toLongOrNull() ?: 0L)
                } else {
                    LogUtil.info(TAG, "检查模型 $modelId 存在 无需操作")
                }
            }
        }
    }

    fun checkModel() {
        copyModelsFromAssets()
        RetrofitManager.getApi()
            .getCharacterDownloadList()
            .enqueueWithCallbacks(
                onSuccess = {
                    val data = it?.data ?: return@enqueueWithCallbacks
                    mainHandler.removeCallbacksAndMessages(null)
                    enqueueRecords(data)
                },
                onFailed = {
                    LogUtil.info(TAG, "拉取失败 ${it?.message}")
                },
            )
    }

    private fun continueDownload() {

        downloadNext()
        LogUtil.info(TAG, "继续下载下一个")
    }

    fun enqueueRecords(records: List<CharacterDownloadRecord>) {
        pendingRecords.addAll(records)
        // The cache holds only this batch, not the whole remaining queue.
        AppCache.characterData = ListDataWrapper(records)
        downloadNext()
    }

    /**
     * 开始下载下一个
     */
    private fun downloadNext() {
        if (pendingRecords.isNotEmpty()) {
            // Removing the head means each record is handled once; the following one starts only
            // after downloadModel posts a continuation.
            downloadModel(pendingRecords.removeAt(0))
        } else {
            LogUtil.info(TAG, "无可下载的内容")
        }
    }

    private fun downloadModel(record: CharacterDownloadRecord) {
        val url = record.downloadUrl
        val filename = FileUtils.getFileNameFromUrl(url)
        val baseDir = File(ActivityHolder.mApp.filesDir, "live2d_models")
        val finalFile = File(baseDir, filename)
        // 检查是否已下载完成  这个文件不存在 和对应的文件夹存在
        if (finalFile.exists()) {
            // A zip left from an earlier run is reused only when its MD5 equals the record's
            // exactly, with case counting here; otherwise it is deleted and fetched again.
            if (FileUtils.getFileMd5(finalFile) == record.md5Hash) {
                unzipModel(finalFile, baseDir, record.characterId)
                postContinueDownload()
                return
            } else {
                finalFile.delete()
                LogUtil.info(TAG, "文件MD5不一致重新下载")
            }
        }
        // Reached when no usable zip exists; the id-named folder means the model was already
        // unzipped, so nothing is downloaded.
        val modelDir = File(baseDir, "${record.characterId}")
        if (modelDir.exists()) {
            LogUtil.info(TAG, "文件存在已解压完成")
            postContinueDownload()
            return
        }
        Downloader.downLoad {
            downloadUrl = url
            fileName = filename
            directory = baseDir.absolutePath
            sourceInfo = object : DownloadListener() {
                override fun onTaskSuccess(task: DownloadTask, file: File?) {
                    LogUtil.info(TAG, "下载完成   $filename ")
                    // The queue moves on before the MD5 check, so the next record starts even when
                    // this download fails the check and is left on disk without being unzipped.
                    postContinueDownload()
                    val md5 = FileUtils.getFileMd5(finalFile)
                    LogUtil.info(TAG, "校验MD5 忽略大小写   $md5 == ${record.md5Hash}")
                    // This hash comparison ignores case; on a match the zip is unzipped under the
                    // record's character id.
                    if (md5 != null && md5.equals(record.md5Hash, ignoreCase = true)) {
                        unzipModel(file!!, baseDir, record.characterId)
                    }
                }

                override fun onTaskError(task: DownloadTask, e: Exception) {
                    LogUtil.info(TAG, "下载失败   $filename ")
                    // A failed download still advances the queue, so one bad URL does not stall
                    // the records after it.
                    postContinueDownload()
                    LogUtil.info(TAG, LogUtil.getStackString(e))
                }

                override fun onProgress(task: DownloadTask, progress: Int) {
                    LogUtil.info(TAG, "下载进度 $filename $progress")
                }
            }
        }
    }

    private class UnzipCallback(private val baseDir: File, private val characterId: Long) :
        ZipUtils.UnzipListener {
        override fun onUnzipSuccess(src: String, target: String) {
            LogUtil.info(TAG, "unzipFinish src: $src, target: $target")
            // Renaming gives the extracted folder the id name that copyModelsFromAssets and
            // downloadModel test for.
            File(target).renameTo(File(baseDir, "$characterId"))
        }

        override fun onUnzipError(errorMsg: String) {
            LogUtil.info(TAG, "unzipError errorMsg: $errorMsg")
        }
    }

    private fun unzipModel(finalFile: File, baseDir: File, characterId: Long) {
        ZipUtils.unzip(
            srcZipPath = finalFile.absolutePath,
            unzipDir = baseDir.absolutePath,
            unzipCallback = UnzipCallback(baseDir, characterId),
            )
    }

    private fun postContinueDownload() {
        // Posting instead of calling directly lets the current download or unzip callback return
        // first, and lets checkModel cancel the step.
        mainHandler.post { continueDownload() }
    }
}
