/*
 * Binds each recharge package to a grid cell showing its price, coin amount and recommend badge.
 * The cell's rounded stroke background depends on the item's select flag. The dialog changes the
 * select and recommend flags on the items and then rebinds, so this adapter only reflects them.
 */
package com.drabetor.jieyu.pay.wallet

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.landerex.framework.utils.ext.setVisibleOrInvisible
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.WalletData
import drawable.DrawableHelper

class WalletDialogAdapter : BaseQuickAdapter<WalletData, BaseHolder>(R.layout.item_wallet) {

    /**
     * It is built on first use and reused for every selected cell. It differs from default only in
     * its first color.
     */
    private val select by lazy {
        DrawableHelper.createStrokeDrawable(context, 10f, 1f, R.color.dialog_wallet_item_01, R.color.dialog_wallet_item_02)
    }

    private val default by lazy {
        DrawableHelper.createStrokeDrawable(context, 10f, 1f, R.color.dialog_wallet_item, R.color.dialog_wallet_item_02)
    }

    override fun convert(holder: BaseHolder, item: WalletData) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tvMoney).text = "¥${item.price}"
            findViewById<TextView>(R.id.tvValue).text = "${item.coin}花币"
            findViewById<ImageView>(R.id.imgRecommend).setVisibleOrInvisible(item.recommend)
            // Both branches assign a background, because recycled cells would otherwise keep the
            // previous item's look.
            if (item.select) background = select
            else background = default
        }
    }
}
