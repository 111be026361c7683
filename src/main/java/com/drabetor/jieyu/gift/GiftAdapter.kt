package com.drabetor.jieyu.gift

import drawable.DrawableHelper
import app.image.loadPlaceholder
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.GiftData

/**
 * Binds each GiftData to its cell: icon, name, price text, and a bordered background when the
 * item's select flag is set.
 */
class GiftAdapter : BaseQuickAdapter<GiftData, BaseHolder>(R.layout.item_gift) {
    override fun convert(holder: BaseHolder, item: GiftData) {
        val itemView = holder.itemView
        itemView.findViewById<ImageView>(R.id.imgGift).loadPlaceholder(item.giftIcon)
        itemView.findViewById<TextView>(R.id.tvGiftName).text = item.giftName
        itemView.findViewById<TextView>(R.id.tvPrice).text = item.giftPrice.toString()
        // Setting null is required because holders are recycled; without it, a cell reused for an
        // unselected gift would keep the highlight.
        itemView.findViewById<RelativeLayout>(R.id.rlBg).background = if (item.select) selectedBackground else null
    }

    // Rounded, bordered background for the selected gift
    private val selectedBackground by lazy {
        // Built on first use, then shared by every selected row.
        DrawableHelper.createStrokeDrawable(context, 8f, 1.5f, R.color.c_3AB3C7, R.color.white60)
    }
}
