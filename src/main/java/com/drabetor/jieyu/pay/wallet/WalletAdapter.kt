/*
 * Binds each WalletData to a grid cell showing its price, its coin amount and a coin image chosen
 * by size.
 */
package com.drabetor.jieyu.pay.wallet

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.WalletData

class WalletAdapter : BaseQuickAdapter<WalletData, BaseHolder>(R.layout.item_wallet_coin) {

    override fun convert(holder: BaseHolder, item: WalletData) {
        with(holder.itemView) {
            findViewById<TextView>(R.id.tvCoin).text = "¥${item.price}"
            findViewById<TextView>(R.id.tvMoney).text = "${item.coin}花币"
            // The default image is set on every bind because holders are recycled; coin 600 gets
            // icon 1, coin 601 keeps icon 2.
            findViewById<ImageView>(R.id.imgCoin).setBackgroundResource(R.drawable.icon_wallet_coin_2)
            if (item.coin <= 600) {
                findViewById<ImageView>(R.id.imgCoin).setBackgroundResource(R.drawable.icon_wallet_coin_1)
            }
        }
    }
}
