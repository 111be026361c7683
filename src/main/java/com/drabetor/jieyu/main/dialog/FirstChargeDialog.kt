/*
 * Shows the first-charge gift pack from a JSON list of config items passed in the "data" argument,
 * and dismisses itself when that list is empty. Up to three items fill the fixed child rows of
 * llTypeList; unused rows are hidden and any items past the third are not shown. Close and buy
 * both call reportPopUpChoice with FIRST_CHARGE, passing false or true. Buy also opens the pay
 * dialog on the hosting activity's fragment manager.
 */
package com.drabetor.jieyu.main.dialog

import app.image.loadPlaceholder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.opensource.svgaplayer.SVGAImageView
import com.landerex.framework.base.BaseDialogFragment
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setGone
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.MainViewModel
import com.drabetor.jieyu.utils.net.data.CustomConfigData
import com.drabetor.jieyu.utils.pay.PayManager
import app.json.JsonUtils
import app.svga.SvgaManager
import app.constants.PopUpType
import com.google.gson.reflect.TypeToken

/**
 * 首充礼包
 */
class FirstChargeDialog : BaseDialogFragment() {
    /**
     * viewModels() scopes this MainViewModel to the dialog fragment itself, not to its activity.
     */
    private val viewModel: MainViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_dialog_first_charge, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        val json = arguments?.getString("data") ?: ""
        val type = object : TypeToken<List<CustomConfigData.ConfigItem>>() {}.type
        val list = JsonUtils.fromJsonType<List<CustomConfigData.ConfigItem>>(json, type)
        // An empty parsed list closes the dialog before any row or button is wired.
        if (list.isEmpty()) {
            dismiss()
            return
        }
        val layout = requireView().findViewById<LinearLayout>(R.id.llTypeList)
        // llTypeList must have at least three children. With two items, row 2 is hidden; with five
        // items, items 3 and 4 are never shown.
        for (index in 0 until 3) {
            val view = layout.getChildAt(index)
            if (index >= list.size) {
                view.setGone()
                continue
            }
            val item = list[index]
            // Each row must be a LinearLayout holding an ImageView at child 0 and a TextView at
            // child 1, or these casts throw.
            val llItemLayout = view as LinearLayout
            val imgItem = llItemLayout.getChildAt(0) as ImageView
            imgItem.loadPlaceholder(item.icon)
            val tvItem = llItemLayout.getChildAt(1) as TextView
            // For example, defaultText "Coins" with num 10 renders as "Coins*10 ", including a
            // trailing space.
            tvItem.text = "${item.defaultText}*${item.num} "
        }
        val imgClose = requireView().findViewById<ImageView>(R.id.imgClose)
        imgClose.setClickDelay {
            dismiss()
            // Reports the pop-up as declined.
            viewModel.reportPopUpChoice(PopUpType.FIRST_CHARGE, false)
        }
        val svgaPrice = requireView().findViewById<SVGAImageView>(R.id.svgaPrice)
        SvgaManager.playInto(svgaPrice, "svga/first_charge_price.svga")
        val tvOpen = requireView().findViewById<SVGAImageView>(R.id.tvOpen)
        SvgaManager.playInto(tvOpen, "svga/first_charge_buy.svga")
        tvOpen.setClickDelay {
            // The !! throws if the context does not resolve to a FragmentActivity. Using the
            // activity's fragment manager keeps the pay dialog independent of this dialog, which
            // is dismissed right after.
            PayManager.showPayDialog(ActivityHolder.getFragmentActivity(context)!!.supportFragmentManager, 600, 200, "首充弹框支付")
            viewModel.reportPopUpChoice(PopUpType.FIRST_CHARGE, true)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
