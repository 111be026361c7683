/*
 * Binds gift wall entries into item_gift_wall rows, labelling each gift and dimming rows whose
 * count is not positive.
 */
package com.drabetor.jieyu.main.me

import app.image.loadPlaceholder
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.GiftWallData

class GiftWallAdapter : BaseQuickAdapter<GiftWallData, BaseHolder>(R.layout.item_gift_wall) {
    override fun convert(holder: BaseHolder, item: GiftWallData) {
        holder.itemView.apply {
            // Alpha is set in both branches so a recycled row never keeps an earlier item's
            // dimming; name Rose with count 3 reads Rosex3 with no spaces, while zero or less
            // shows only the name at 0.3 alpha.
            if (item.giftNumber > 0) {
                alpha = 1.0f
                findViewById<TextView>(R.id.tvGiftCount).text = item.giftName + "x" + item.giftNumber
            } else {
                alpha = 0.3f
                findViewById<TextView>(R.id.tvGiftCount).text = item.giftName
            }
            findViewById<ImageView>(R.id.imgGift).loadPlaceholder(item.giftIcon)
        }
    }
}
