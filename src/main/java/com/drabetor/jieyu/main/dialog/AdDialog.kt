/*
 * Shows a non-cancelable prompt when free chats run out, titled with the "data" argument string.
 * The cached user's privateAdDisplay flag, read once when the view is created, decides what the
 * action button does. When it is on, the button loads and shows an ad for the "private_message"
 * placement and reports the reward. When it is off, the button routes to the month pass screen
 * instead.
 */
package com.drabetor.jieyu.main.dialog

import com.alibaba.android.arouter.launcher.ARouter
import app.json.ToastHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.landerex.framework.base.BaseDialogFragment
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.utils.ext.setVisibleOrInvisible
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.ad.AdManager
import com.drabetor.jieyu.utils.ad.AdReportManager
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.im.IMUserManager

/**
 * 广告提示弹窗
 */
class AdDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_dialog_ad, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string, so the title still renders without a name.
        val identify = arguments?.getString("data") ?: ""
        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "免费聊天次数不足${identify}在等你"
        // Back presses and outside taps are ignored, so only the cancel text or the action button
        // close the dialog.
        setCancelable(false)
        val userInfo = LocalUserCache.userInfo
        // A missing cached user or a null flag both count as ads off.
        val openAd = userInfo?.privateAdDisplay ?: false
        val imgAd = requireView().findViewById<ImageView>(R.id.imgAd)
        imgAd.setVisibleOrInvisible(openAd)
        if (openAd) {
            val tvTips = requireView().findViewById<TextView>(R.id.tvTips)
            tvTips.text = "看广告领次数"
        }
        val tvCancel = requireView().findViewById<TextView>(R.id.tvCancel)
        tvCancel.setClickListener {
            dismiss()
        }
        val llOpenAd = requireView().findViewById<LinearLayout>(R.id.llOpenAd)
        // openAd was captured above, so a later change to the cached flag does not affect this
        // button.
        llOpenAd.setClickDelay {
            if (openAd) {
                AdManager.loadAndShowAd(requireActivity(), "private_message") { isReward ->
                    if (isReward) {
                        AdReportManager.reportAdReward("private_message")
                        dismiss()
                    } else {
                        ToastHelper.showText("奖励获取失败，请稍后重试～")
                        dismiss()
                        IMUserManager.getUserInfo()
                    }
                }
            } else {
                ARouter.getInstance().build("/app/MonthPassActivity").navigation()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
