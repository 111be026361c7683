/*
 * Shows a top-anchored notice pop-up for a character that closes itself after a countdown.
 * showNotice stores the NoticeData and its deadline before calling show, so onViewCreated can read
 * both. The view then fills in the icon and text, plays the optional voice clip with an SVGA
 * animation, and wires the close and enter buttons. Ad notices turn the enter button into an ad
 * trigger instead of opening the character page. The close button and both enter paths go through
 * dismiss, which stops and releases the shared audio player.
 */
package com.drabetor.jieyu.notice

import com.alibaba.android.arouter.launcher.ARouter
import app.image.loadPlaceholder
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
import com.drabetor.jieyu.R
import com.drabetor.jieyu.notice.data.NoticeData
import com.drabetor.jieyu.notice.data.NoticeEnum
import com.drabetor.jieyu.utils.ad.AdManager
import com.drabetor.jieyu.utils.ad.AdReportManager
import com.drabetor.jieyu.utils.buildUrl
import com.drabetor.jieyu.utils.im.IMUserManager
import com.drabetor.jieyu.utils.media.AudioPlayerManager
import com.drabetor.jieyu.utils.report.ReportManager
import app.svga.SvgaManager

class RoloNoticeDialog : AutoDismissFragmentDialog() {
    /**
     * Default countdown of 8 s, used only until showNotice overwrites it through totalDuration.
     */
    private var timeoutMillis = 8 * 1000L
    private var timeListener: AutoDismissFragmentDialog.OnTickListener? = object : AutoDismissFragmentDialog.OnTickListener {
        override fun onTick(millis: Long) {
            // Integer division shows the ticked value in whole seconds, so 7999 ms reads as "7s".
            requireView().findViewById<TextView>(R.id.tvTime).text = "${millis / 1000}s"
        }
    }
    /**
     * Set only by showNotice; it stays null if the dialog is shown any other way.
     */
    private var notice: NoticeData? = null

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
        return inflater.inflate(R.layout.dialog_rolo_notice, container, false)
    }

    /**
     * Stops and releases AudioPlayerManager after the dialog closes, so a voice clip does not keep
     * playing once the notice is gone.
     */
    override fun dismiss() {
        super.dismiss()
        AudioPlayerManager.run {
            stop()
            release()
        }
    }

    /**
     * Done in onStart because the dialog window exists by then. The window spans the full width,
     * sits at the top of the screen and ignores touches outside it.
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
        // Without a notice the layout stays unfilled and no buttons are wired.
        if (notice == null) return

        val imgClose = requireView().findViewById<ImageView>(R.id.imgClose)
        imgClose.setClickDelay {
            dismiss()
            // Reports the pop-up with false for a close, against true when the enter button opens
            // the details screen.
            ReportManager.reportPopUp(4, notice?.remark ?: "", false)
        }

        val imgRolo = requireView().findViewById<ImageView>(R.id.imgRolo)
        imgRolo.loadPlaceholder(notice?.icon)

        val tvHint = requireView().findViewById<TextView>(R.id.tvHint)
        tvHint.text = notice?.content

        // A null voiceUrl skips both audio and animation. Otherwise any clip already playing is
        // stopped before the new one starts.
        notice?.voiceUrl?.let {
            AudioPlayerManager.run {
                stop()
                play(it)
            }
            SvgaManager.playInto(requireView().findViewById<SVGAImageView>(R.id.svgaView), "svga/notice_song_voice.svga")
        }

        // Ad notices swap in the ad artwork for the enter button.
        if (notice!!.type == NoticeEnum.AD.type) {
            requireView().findViewById<ImageView>(R.id.imgEnter).setImageResource(R.drawable.icon_rolo_notice_ad)
        }

        val imgEnter = requireView().findViewById<ImageView>(R.id.imgEnter)
        imgEnter.setClickDelay {
            // Ad notices show an ad instead of opening the character page
            if (notice!!.type == NoticeEnum.AD.type) {
                dismiss()
                // The dialog is dismissed first, then the "private_message" ad is shown over the
                // top activity. A true result is reported as a reward, and the user info is
                // refreshed whatever the result.
                AdManager.loadAndShowAd(ActivityHolder.getTopActivity()!!, "private_message") {
                    if (it) {
                        AdReportManager.reportAdReward("private_message") {
                        }
                    }
                    IMUserManager.getUserInfo()
                }
                return@setClickDelay
            }

            // Builds the live2d page URL with the character id, e.g. id=12, and hands it to the
            // details screen in a WebViewBuilder along with the character and room ids.
            val url = "live2d".buildUrl {
                appendQueryParameter("id", "${notice!!.characterId}")
            }

            val webViewBuilder = WebViewBuilder().apply {
                loadUrl = url
            }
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
        // The deadline is taken in seconds, so a deadline of 10 gives a 10000 ms countdown.
        totalDuration = notice.deadline * 1000L
        show(ActivityHolder.getFragmentActivity(ActivityHolder.getTopActivity())!!.supportFragmentManager, "RoloNoticeDialog")
    }
}
