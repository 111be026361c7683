/*
 * Shows a top-anchored album notice that closes itself when its countdown ends. showNotice stores
 * the notice, sets the countdown from its deadline and shows the dialog on the top activity.
 * onViewCreated then fills the image and text and plays an optional voice clip with an animation.
 * It also wires the close and enter buttons, each of which reports the popup and dismisses.
 * Dismissing stops and releases the shared audio player.
 */
package com.drabetor.jieyu.notice

import com.alibaba.android.arouter.launcher.ARouter
import app.image.loadPlaceholder
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.widget.dialog.AutoDismissFragmentDialog
import com.landerex.framework.widget.round.RoundImageView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.notice.data.NoticeData
import com.drabetor.jieyu.utils.media.AudioPlayerManager
import com.drabetor.jieyu.utils.report.ReportManager
import keys.RouterKeys
import app.svga.SvgaManager

class AlbumNoticeDialog : AutoDismissFragmentDialog() {

    private var notice: NoticeData? = null

    /**
     * The default is 8 seconds; showNotice replaces it before the dialog is shown.
     */
    override var totalDuration: Long = 8000L

    override var tickListener: AutoDismissFragmentDialog.OnTickListener? = object : AutoDismissFragmentDialog.OnTickListener {
        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left, rounded down: 7,500 ms left displays 7.
            requireView().findViewById<TextView>(R.id.tvTime).text = (millisUntilFinished / 1000).toString()
        }
    }

    override fun dismiss() {
        super.dismiss()
        AudioPlayerManager.stop()
        AudioPlayerManager.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_notice_album, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.TOP
        dialog?.window?.setWindowAnimations(R.style.AnimDialog)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The notice is held only in this field, so a dialog not opened through showNotice, or
        // recreated, keeps the bare layout with no buttons wired.
        if (notice == null) {
            return
        }
        val imgClose = requireView().findViewById<ImageView>(R.id.imgClose)
        imgClose.setClickDelay {
            // The last argument tells the report whether the user went in: false here, true from
            // the enter button.
            ReportManager.reportPopUp(4, notice?.remark.orEmpty(), false)
            dismiss()
        }
        val imgAlbum = requireView().findViewById<RoundImageView>(R.id.imgAlbum)
        imgAlbum.loadPlaceholder(notice?.icon)
        val tvHint = requireView().findViewById<TextView>(R.id.tvHint)
        tvHint.text = notice?.content
        val voiceUrl = notice?.voiceUrl
        if (voiceUrl != null) {
            // Any clip already playing is stopped before this one starts.
            AudioPlayerManager.stop()
            AudioPlayerManager.play(voiceUrl)
            with(SvgaManager) {
                playInto(requireView().findViewById<SVGAImageView>(R.id.svgaView), "svga/notice_song_voice.svga")
            }
        }

        val imgEnter = requireView().findViewById<ImageView>(R.id.imgEnter)
        imgEnter.setClickDelay {
            ARouter.getInstance().build("/app/AlbumInfoActivity")
                .withInt(RouterKeys.portrayIdKey(), notice!!.portrayId)
                .navigation()
            ReportManager.reportPopUp(4, notice?.remark.orEmpty(), true)
            dismiss()
        }
    }

    fun showNotice(data: NoticeData) {
        notice = data
        // The deadline is in seconds, so a deadline of 5 gives a 5,000 ms countdown.
        totalDuration = data.deadline * 1000L
        val fragmentActivity = ActivityHolder.getFragmentActivity(ActivityHolder.getTopActivity())
        val fragmentManager = fragmentActivity?.supportFragmentManager
        // The notice and duration are set before show so onViewCreated finds them; this throws
        // when no FragmentActivity is found for the top activity.
        show(fragmentManager!!, "AlbumNoticeDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
