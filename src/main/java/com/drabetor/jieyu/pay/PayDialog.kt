/*
 * Presents a choice between two payment rows and starts a payment for the amount, type and
 * description passed in its arguments. Arguments are read in onCreateView, then clicks are wired
 * and data is observed in onViewCreated. The buy button routes to PayViewModel's wxPay or aliPay
 * by the current selection, and the success callback on either path dismisses the dialog.
 */
package com.drabetor.jieyu.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.landerex.framework.base.BaseDialogFragment
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.utils.ext.setVisible
import com.drabetor.jieyu.R
import kotlinx.android.synthetic.main.dialog_pay_selector.*

//支付充值弹窗
class PayDialog : BaseDialogFragment() {
    private val viewModel: PayViewModel by viewModels()
    private var amount = 0
    private var type = 0
    private var description = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Missing arguments leave amount and type at 0 and description empty, and these values go
        // unchanged into the payment call.
        arguments?.apply {
            amount = getInt("amount", 0)
            type = getInt("type", 0)
            description = getString("description", "")
        }
        return inflater.inflate(R.layout.dialog_pay_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeData()
    }

    private fun initView() {
        imgClose.setClickDelay { dismiss() }
        tvBuy.setClickDelay {
            // Only the Wx indicator is checked, so any state where it is not selected goes to
            // aliPay.
            if (bvWx.isSelected) {
                viewModel.wxPay(requireContext(), amount, description, type) {
                    dismiss()
                }
            } else {
                viewModel.aliPay(requireContext(), amount, description, type) {
                    dismiss()
                }
            }
        }
        // Each row selects its own indicator and clears the other, keeping the two exclusive once
        // either row is clicked.
        rlWx.setClickListener {
            bvWx.isSelected = true
            bvAliPay.isSelected = false
        }
        rlAliPay.setClickListener {
            bvAliPay.isSelected = true
            bvWx.isSelected = false
        }
        //默认选中微信
        bvWx.isSelected = true
        // 添加背景点击监听，点击空白区域关闭弹窗
        root.setClickListener {
            dismiss()
        }
    }

    private fun observeData() {
        // Both rows are shown whenever a pay type list arrives, whatever its contents.
        viewModel.getPayTypes().observe(this) { payTypes ->
            rlWx.setVisible()
            rlAliPay.setVisible()
        }
        viewModel.loadPayTypes()
        viewModel.observePayEvents(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
