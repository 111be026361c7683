/*
 * Shows each gift quantity, an Int, as text in the tvNum label of the item_gift_num layout.
 */
package com.drabetor.jieyu.gift

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.drabetor.jieyu.R

class GiftNumAdapter() :
    BaseQuickAdapter<Int, BaseHolder>(R.layout.item_gift_num) {
    override fun convert(holder: BaseHolder, item: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvNum).setText(item.toString())
    }
}
