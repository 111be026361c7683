/*
 * Shows a wallet screen: a two-column grid of coin packages plus the user's current coin balance,
 * both fed by PayViewModel LiveData. onCreate must inflate the layout before initView looks up
 * views, and observeData then attaches observers before asking the view model to load. Tapping a
 * package's coin image opens a payment dialog for that package.
 */
package com.drabetor.jieyu.pay.wallet

import app.json.ToastHelper
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.landerex.framework.base.BaseActivity
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R
import com.drabetor.jieyu.pay.PayViewModel
import com.drabetor.jieyu.utils.net.data.UserInfo
import com.drabetor.jieyu.utils.net.data.WalletData
import com.drabetor.jieyu.utils.pay.PayManager


@Route(path = "/app/WalletActivity")
class WalletActivity : BaseActivity() {

    /**
     * Obtained through viewModels, so the same PayViewModel instance survives configuration
     * changes for this activity.
     */
    val viewModel by viewModels<PayViewModel>()
    private val walletAdapter = WalletAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)

        initView()
        observeData()

    }

    fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "钱包"
        findViewById<RelativeLayout>(R.id.rlTitle).apply {
            (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Pushes the title row down by the status bar height so it is not drawn under the
                // status bar; the assignment on the next line is what makes the view apply the
                // changed margin.
                topMargin = ImmersionBar.getStatusBarHeight(this@WalletActivity)
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.imgBack).setClickDelay { finish() }
        findViewById<TextView>(R.id.tvDetails).setClickDelay {
            ToastHelper.showText("敬请期待")
        }

        val gridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rvCoin).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.rvCoin).adapter = walletAdapter
        // Turning off change animations lets a rebound item update in place instead of
        // cross-fading.
        findViewById<RecyclerView>(R.id.rvCoin).itemAnimator?.let {
            if (it is SimpleItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }
        // BaseQuickAdapter only reports child clicks for registered view ids, so only the coin
        // image opens payment.
        walletAdapter.addChildClickViewIds(R.id.imgCoin)
        walletAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as WalletData
            // The package's coin count, the fixed value 200 and a label string are handed to
            // PayManager along with this activity's fragment manager.
            PayManager.showPayDialog(supportFragmentManager, item.coin, 200, "普通支付")
        }


    }

    fun observeData() {
        viewModel.getWalletsLiveData().observe(this) {
            updateCoinList(it)
        }
        viewModel.getUserInfo().observe(this) {
            updateMoney(it)
        }

        // Loads start after both observers are attached; each result reaches updateCoinList or
        // updateMoney while the activity is at least started.
        viewModel.loadWallets()
        viewModel.loadUserInfo()

    }

    private fun updateCoinList(it: List<WalletData>) {
        // Replaces the adapter's whole list with a mutable copy; an empty list clears the grid.
        walletAdapter.setNewInstance(it.toMutableList())
    }

    private fun updateMoney(it: UserInfo) {
        findViewById<TextView>(R.id.tvMoney).text = "${it.coin}"
    }
}
