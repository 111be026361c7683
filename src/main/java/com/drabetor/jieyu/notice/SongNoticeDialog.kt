/*
 * Shows a top-anchored notice pop-up for a character's song that closes itself after a countdown.
 * showNotice stores the NoticeData and its deadline before calling show, so onViewCreated can read
 * both. It uses them to fill in the cover image, the text and the optional voice clip with its
 * SVGA animation. The enter button opens the character details screen on the live2d page in song
 * mode. Both buttons close through dismiss, which stops and releases the shared audio player.
 */
package com.drabetor.jieyu.notice

import com.alibaba.android.arouter.launcher.ARouter
import app.image.loadPlaceholder
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.webview.container.WebViewBuilder
import com.landerex.framework.widget.dialog.AutoDismissFragmentDialog
import com.landerex.framework.widget.round.RoundImageView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.notice.data.NoticeData
import com.drabetor.jieyu.utils.buildUrl
import com.drabetor.jieyu.utils.media.AudioPlayerManager
import com.drabetor.jieyu.utils.report.ReportManager
import app.svga.SvgaManager

class SongNoticeDialog : AutoDismissFragmentDialog() {
    /**
     * Default 8 s countdown, replaced by showNotice through totalDuration.
     */
    private var timeoutMillis = 8 * 1000L
    private var timeListener: AutoDismissFragmentDialog.OnTickListener? = object : AutoDismissFragmentDialog.OnTickListener {
        override fun onTick(millis: Long) {
            // Integer division truncates, so 5999 ms shows as "5s".
            requireView().findViewById<TextView>(R.id.tvTime).text = "${millis / 1000}s"
        }
    }
    /**
     * Set only by showNotice. If the dialog is shown any other way it stays null, and
     * onViewCreated leaves the layout empty.
     */
    private var notice: NoticeData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override var totalDuration: Long
        get() = timeoutMillis
        // showNotice stores the notice's deadline here, which replaces the 8 s default.
        set(duration) {
            timeoutMillis = duration
        }

    override var tickListener: AutoDismissFragmentDialog.OnTickListener?
        get() = timeListener
        set(listener) {
            timeListener = listener
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_song_notice, container, false)
    }

    /**
     * Audio is stopped and released after closing, so the clip ends with the pop-up.
     */
    override fun dismiss() {
        super.dismiss()
        AudioPlayerManager.run {
            stop()
            release()
        }
    }

    /**
     * Window setup waits for onStart, when the dialog window exists. The window is full width with
     * top gravity, and touches outside it do not cancel it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.attributes?.gravity = Gravity.TOP
        dialog?.window?.setWindowAnimations(R.style.DialogScaleFadeAnimation)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (notice == null) return

        val imgClose = requireView().findViewById<ImageView>(R.id.imgClose)
        imgClose.setClickDelay {
            // false marks a close in the pop-up report; the enter button reports true.
            ReportManager.reportPopUp(4, notice?.remark ?: "", false)
            dismiss()
        }

        val imgSong = requireView().findViewById<RoundImageView>(R.id.imgSong)
        imgSong.loadPlaceholder(notice?.icon)

        // Without a voiceUrl there is no audio or animation. With one, the previous clip is
        // stopped first so it is not left playing under the new one.
        notice?.voiceUrl?.let {
            AudioPlayerManager.run {
                stop()
                play(it)
            }
            SvgaManager.playInto(requireView().findViewById<SVGAImageView>(R.id.svgaView), "svga/notice_song_voice.svga")
        }

        val tvHint = requireView().findViewById<TextView>(R.id.tvHint)
        tvHint.text = notice?.content

        val imgEnter = requireView().findViewById<ImageView>(R.id.imgEnter)
        imgEnter.setClickDelay {
            // Adds song=true beside the character id; RoloNoticeDialog builds the same URL without
            // it.
            val url = "live2d".buildUrl {
                appendQueryParameter("id", "${notice!!.characterId}")
                appendQueryParameter("song", "true")
            }

            val webViewBuilder = WebViewBuilder().apply {
                loadUrl = url
            }
            // Passes the character and room ids, plus the WebViewBuilder carrying the URL, to the
            // details screen.
            ARouter.getInstance()
                .build("/app/RoloDetailsActivity")
                .withInt("characterId", notice!!.characterId)
                .withLong("roomId", notice!!.roomId)
                .withSerializable("WEBVIEW_BUILDER_PARAMS", webViewBuilder)
                .navigation()

            ReportManager.reportPopUp(4, notice?.remark ?: "", true)
            dismiss()
        }
    }

    fun showNotice(notice: NoticeData) {
        this.notice = notice
        // The deadline is in seconds, so a deadline of 15 gives a 15000 ms countdown.
        totalDuration = notice.deadline * 1000L
        show(ActivityHolder.getFragmentActivity(ActivityHolder.getTopActivity())!!.supportFragmentManager, "SongNoticeDialog")
    }
}
