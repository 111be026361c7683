package com.drabetor.jieyu.utils.animation

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.callbacks.PlayerListener
import app.callbacks.ResultListener
import com.liulishuo.okdownload.DownloadTask
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.ScaleType
import app.core.CachePaths
import app.download.DownloadListener
import app.download.Downloader
import files.UrlFileNames
import app.json.LogUtil
import playback.DefaultPlayerMonitor
import alpha.player.AlphaPlayerConfig
import player.AlphaPlayerResource
import java.io.File

object MP4AnimationPlayer {

    val tag = "MP4AnimationPlayer"

    // 工作目录
    private val baseDir = File(CachePaths.filesDirPath, "animation")

    // 播放控制器
    private var controller: PlayerController? = null

    // 动画播放完成回调
    private var playEndAction: () -> Unit = {}

    fun setEndAction(endAction: () -> Unit) {
        playEndAction = endAction
    }
    
    fun init(context: Context, lifecycleOwner: LifecycleOwner) {
        val config = AlphaPlayerConfig(context, lifecycleOwner)
        config.setViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
        controller = PlayerController.Companion.a(config, DefaultPlayerMonitor())
        controller?.y(PlayerActionListener())
        controller?.x(PlayerMonitorListener())
    }

    fun attachView(viewGroup: ViewGroup) {
        controller?.e(viewGroup)
    }

    fun playAnimation(animationUrl: String) {
        LogUtil.info(tag, "播放 $animationUrl ")
        val name = UrlFileNames.fileNameFor(animationUrl)//文件名
        val flags = File(baseDir, name)
        if (flags.exists()) {
            //文件存在
            LogUtil.info(tag, "$name 本地存在 立即播放")
            playCached(name)
            return
        }

        //不存在 开启下载任务
        Downloader.downLoad {
            fileName = animationUrl
            expectedHash = name
            directory = baseDir.absolutePath
            sourceInfo = object : DownloadListener() {
                override fun onTaskSuccess(task: DownloadTask, file: File?) {
                    playCached(name)
                }

                override fun onProgress(task: DownloadTask, progress: Int) {
                    LogUtil.info(tag, "$name $progress")
                }

                override fun onTaskError(task: DownloadTask, e: Exception) {
                    LogUtil.info(tag, LogUtil.getStackString(e))
                }
            }
        }
    }

    // 播放本地动画文件
    fun playCached(name: String) {
      val pr =  AlphaPlayerResource()
            .setBaseDir(baseDir.absolutePath)
            .withPrimaryFile(name, 2)
            .withSecondaryFile(name, 2)
            if (pr.isValid()) {
                controller?.C(pr)
            }
    }

    // 监听播放状态事件
    class PlayerActionListener : PlayerListener {
        override fun onSizeChanged(videoWidth: Int, videoHeight: Int, scaleType: ScaleType) {
            LogUtil.info(tag, "videoWidth:$videoWidth videoHeight:$videoHeight")
        }

        override fun onStart() {
            LogUtil.info(tag, "startAction")
        }

        override fun onEnd() {
            playEndAction()
            LogUtil.info(tag, "endAction")
        }
    }

    // 播放监控
    class PlayerMonitorListener : ResultListener {
        override fun onEvent(
                isSuccess: Boolean,
                playType: String,
                what: Int,
                extra: Int,
                errorInfo: String
        ) {
            LogUtil.info(tag, "IMonitor result:$isSuccess playType:$playType what:$what extra:$extra errorInfo:$errorInfo")
        }
    }

    fun stop() {
        controller?.E()
    }

    fun releasePlayerController(viewGroup: ViewGroup) {
        controller?.f(viewGroup)
        controller?.u()
        controller = null
        playEndAction = {}
    }
}
