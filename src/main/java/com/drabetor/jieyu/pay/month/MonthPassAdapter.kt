/*
 * Binds each MonthPassConfigData into an item_month_pass row for the service list, which the
 * activity fills after filtering by the selected card.
 */
package com.drabetor.jieyu.pay.month

import app.image.loadPlaceholder
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.landerex.framework.utils.ext.setVisibleOrGone
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.MonthPassConfigData

class MonthPassAdapter :
    BaseQuickAdapter<MonthPassConfigData, BaseHolder>(R.layout.item_month_pass) {

    override fun convert(holder: BaseHolder, item: MonthPassConfigData) {
        with(holder.itemView) {
            findViewById<TextView>(R.id.tvTitle).text = item.name
            findViewById<TextView>(R.id.tvDesc).text = item.remark
            // Hides the icon when its URL is null or blank. Otherwise the icon loads with a
            // transparent placeholder.
            findViewById<ImageView>(R.id.imgStyle).setVisibleOrGone(!item.icon.isNullOrBlank())
            findViewById<ImageView>(R.id.imgStyle).loadPlaceholder(item.icon, com.landerex.framework.R.drawable.transparent)
        }
    }
}
