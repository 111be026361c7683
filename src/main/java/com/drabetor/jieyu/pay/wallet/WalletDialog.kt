/*
 * Shows a half-screen recharge dialog with coin packages in a three-column grid. It preselects a
 * package that covers the gap between the gift price, passed in the "giftPrice" argument, and the
 * user's balance. Once the agreement box is ticked, it hands the chosen package's coin amount to
 * PayManager. PayViewModel feeds it two LiveData streams, the package list and the user info, and
 * whichever arrives second settles the selection. selectedIndex is state shared by the click
 * handler and both observers, and it must point at the one item whose select flag is true.
 */
package com.drabetor.jieyu.pay.wallet

import com.landerex.framework.utils.context.ActivityHolder
import util.SpanClickListener
import util.SpanFactory
import app.json.ToastHelper
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.landerex.framework.base.BaseDialogFragment
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.widget.item.BackgroundView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.PrivacyDialogHelper
import com.drabetor.jieyu.pay.PayViewModel
import com.drabetor.jieyu.utils.pay.PayManager
import app.json.HtmlUrls
import span.SpanLinkMovement

class WalletDialog : BaseDialogFragment() {

    private val adapter = WalletDialogAdapter()
    private var giftPrice = 0
    /**
     * Gift price minus balance, and negative when the balance already exceeds the price. It stays
     * 0 until user info arrives, so a package list that loads first preselects the first package
     * with a coin amount of at least 0.
     */
    private var shortfall = 0
    private var selectedIndex = 0
    private val viewModel: PayViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bundle = arguments
        if (bundle != null) {
            giftPrice = bundle.getInt("giftPrice", 0)
        }
        return inflater.inflate(R.layout.dialog_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvBuy).setClickDelay {
            // bvWx acts as the agreement checkbox. It starts unselected and is flipped only by
            // tapping flAgreement.
            if (!requireView().findViewById<BackgroundView>(R.id.bvWx).isSelected) {
                ToastHelper.showText("请先阅读并同意协议～")
                return@setClickDelay
            }
            // selectedIndex points into the adapter's data, so nothing is bought until the package
            // list has loaded.
            val wallet = adapter.data.getOrNull(selectedIndex) ?: return@setClickDelay
            // The pay dialog goes on the activity's fragment manager rather than this dialog's,
            // because this dialog dismisses itself straight after.
            PayManager.showPayDialog(
                ActivityHolder.getFragmentActivity(context)!!.supportFragmentManager, wallet.coin,
                200, "半屏钱包支付")
            dismiss()
        }
        requireView().findViewById<ConstraintLayout>(R.id.root).setClickListener {
            dismiss()
        }
        // Consumes clicks on the content so they do not reach the dismissing root
        requireView().findViewById<ConstraintLayout>(R.id.clContent).setClickListener {
        }
        val gridLayoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rlWallet).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rlWallet).adapter = adapter
        (requireView().findViewById<RecyclerView>(R.id.rlWallet).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Only the select flag moves on a click, so the recommend badge stays on the package
            // the observers chose. Tapping the selected cell again clears and resets the same
            // item.
            val selectItem = adapter.getItem(selectedIndex)
            selectItem.select = false
            item.select = true
            selectedIndex = position
            requireView().findViewById<TextView>(R.id.tvBuy).text = "¥${item.price}  立即充值"
            // A full rebind is needed because both the old and the new cell must redraw their
            // backgrounds.
            adapter.notifyDataSetChanged()
        }

        requireView().findViewById<BackgroundView>(R.id.bvWx).isSelected = false
        requireView().findViewById<FrameLayout>(R.id.flAgreement).setClickListener {
            requireView().findViewById<BackgroundView>(R.id.bvWx).toggleSelected()
        }
        // The click span fires only because movementMethod is set on this TextView below.
        requireView().findViewById<TextView>(R.id.tvPayDesc).text = SpannableStringBuilder("已阅读并同意").append(SpanFactory.createClickSpan(
            "《充值协议》", "#27A3E2", false, object : SpanClickListener {
                override fun onClick(widget: View) {
                    PrivacyDialogHelper.openWebPage(HtmlUrls.rechargeUrl)
                }
            }
        ))
        requireView().findViewById<TextView>(R.id.tvPayDesc).movementMethod = SpanLinkMovement
    }

    private fun observeViewModel() {
        viewModel.getWalletsLiveData().observe(this) { datas ->
            // Preselect the first package that covers the shortfall, else the first one
            var index = datas.indexOfFirst { it.coin >= shortfall }
            if(index == -1) index = 0
            // The preselected package gets both flags, so it shows the selected background and the
            // recommend badge.
            datas[index].select = true
            datas[index].recommend = true
            selectedIndex = index
            requireView().findViewById<TextView>(R.id.tvBuy).text = "¥${datas[index].price}  立即充值"
            adapter.setNewInstance(datas.toMutableList())
        }
        viewModel.getUserInfo().observe(this) { userData ->
            shortfall = giftPrice - userData.coin
            requireView().findViewById<TextView>(R.id.tvBalance).text = "余额：${userData.coin}花币 （还差$shortfall）"
            // Reselection runs here only if the list has already loaded. Otherwise the package
            // observer uses this shortfall when the list arrives.
            if(adapter.itemCount > 0) {
                // Both flags are cleared on the old item before they move, so neither the selected
                // background nor the badge is left on two cells.
                adapter.getItem(selectedIndex).select = false
                adapter.getItem(selectedIndex).recommend = false
                var index = adapter.data.indexOfFirst { it.coin >= shortfall }
                if(index == -1) index = 0
                adapter.data[index].select = true
                adapter.data[index].recommend = true
                selectedIndex = index
                requireView().findViewById<TextView>(R.id.tvBuy).text = "¥${adapter.getItem(index).price}  立即充值"
                // Handing the adapter a new list of the same items makes it rebind every cell with
                // the updated flags.
                adapter.setNewInstance(adapter.data.toMutableList())
            }
        }
        // The loads start only after both observers are registered, so neither result arrives
        // without a listener.
        viewModel.loadWallets()
        viewModel.loadUserInfo()
    }
}
