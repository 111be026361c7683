/*
 * Plays transparent MP4 animations through one shared alpha-video PlayerController. Each file is
 * cached in an animation folder under the app files directory. init must run before attachView,
 * playAnimation or stop, because until then, and after releasePlayerController, controller is null
 * and those calls do nothing. playAnimation plays a cached file at once, or downloads it and plays
 * it when the download succeeds. playEndAction is shared state: it fires on normal end, on a
 * download error and on a failed monitor report, and release clears it.
 */
package com.drabetor.jieyu.utils.animation

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.liulishuo.okdownload.DownloadTask
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.ScaleType
import app.core.CachePaths
import app.download.DownloadListener
import app.download.Downloader
import files.UrlFileNames
import app.json.LogUtil
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import java.io.File

object MP4AnimationPlayer {

    val tag = "MP4AnimationPlayer"

    // 工作目录
    private val baseDir = File(CachePaths.filesDirPath, "animation")

    // 播放控制器
    private var controller: PlayerController? = null

    // 动画播放完成回调
    private var playEndAction: () -> Unit = {}

    /**
     * Only one callback is kept, so a later call replaces the callback for any animation still
     * pending.
     */
    fun setEndAction(endAction: () -> Unit) {
        playEndAction = endAction
    }
    
    fun init(context: Context, lifecycleOwner: LifecycleOwner) {
        val config = Configuration(context, lifecycleOwner)
        config.setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
        controller = PlayerController.get(config, DefaultSystemPlayer())
        // The action and monitor listeners are the paths by which playback end and failure reach
        // playEndAction.
        controller?.setPlayerAction(PlayerActionListener())
        controller?.setMonitor(PlayerMonitorListener())
    }

    fun attachView(viewGroup: ViewGroup) {
        controller?.attachAlphaView(viewGroup)
    }

    fun playAnimation(animationUrl: String) {
        LogUtil.info(tag, "播放 $animationUrl ")
        // The name is derived from the URL, so the check below finds a file saved by an earlier
        // download of the same URL.
        val name = UrlFileNames.fileNameFor(animationUrl)//文件名
        val file = File(baseDir, name)
        if (file.exists()) {
            //文件存在
            LogUtil.info(tag, "$name 本地存在 立即播放")
            playCached(name)
            return
        }

        //不存在 开启下载任务
        Downloader.downLoad {
            downloadUrl = animationUrl
            fileName = name
            directory = baseDir.absolutePath
            sourceInfo = object : DownloadListener() {
                override fun onTaskSuccess(task: DownloadTask, file: File?) {
                    // Plays by name from baseDir and ignores the file argument, relying on the
                    // fileName and directory set above.
                    playCached(name)
                }

                override fun onProgress(task: DownloadTask, progress: Int) {
                    LogUtil.info(MP4AnimationPlayer.tag, "$name $progress")
                }

                override fun onTaskError(task: DownloadTask, e: Exception) {
                    LogUtil.info(MP4AnimationPlayer.tag, LogUtil.getStackString(e))
                    // A failed download still fires the end callback, so a caller waiting on the
                    // animation is released.
                    playEndAction()
                }
            }
        }
    }

    // 播放本地动画文件
    fun playCached(name: String) {
      val dataSource =  DataSource()
            .setBaseDir(baseDir.absolutePath)
            .setPortraitPath(name, 2)
            .setLandscapePath(name, 2)
            // When the data source is not valid, nothing starts and no end callback fires from
            // here.
            if (dataSource.isValid()) {
                controller?.start(dataSource)
            }
    }

    // 监听播放状态事件
    class PlayerActionListener : IPlayerAction {
        override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, scaleType: ScaleType) {
            LogUtil.info(tag, "videoWidth:$videoWidth videoHeight:$videoHeight")
        }

        override fun startAction() {
            LogUtil.info(tag, "startAction")
        }

        override fun endAction() {
            // The nested listener reaches playEndAction and tag through the enclosing object.
            playEndAction()
            LogUtil.info(tag, "endAction")
        }
    }

    // 播放监控
    class PlayerMonitorListener : IMonitor {
        override fun monitor(
                isSuccess: Boolean,
                playType: String,
                what: Int,
                extra: Int,
                errorInfo: String
        ) {
            LogUtil.info(tag, "IMonitor result:$isSuccess playType:$playType what:$what extra:$extra errorInfo:$errorInfo")
            // A failed playback also ends the animation for the caller.
            if (!isSuccess) playEndAction()
        }
    }

    fun stop() {
        controller?.stop()
    }

    fun releasePlayerController(viewGroup: ViewGroup) {
        controller?.detachAlphaView(viewGroup)
        controller?.release()
        // After nulling, every controller call is a no-op until init runs again, and the reset
        // drops the caller's callback.
        controller = null
        playEndAction = {}
    }
}
