/*
 * Binds one image row, showing the add group only for the placeholder, a position counter out of
 * 3, and the item's file loaded without cache.
 */
package com.drabetor.jieyu.setting.report

import app.image.loadFileNoCache
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.landerex.framework.utils.ext.setVisibleOrGone
import com.landerex.framework.widget.item.ResGroup
import com.landerex.framework.widget.round.RoundImageView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.QuestionData

class ReportImageAdapter : BaseQuickAdapter<QuestionData, BaseHolder>(R.layout.item_report_image) {
    
    override fun convert(holder: BaseHolder, item: QuestionData) {
        holder.itemView.run {
            findViewById<ResGroup>(R.id.rgAdd).setVisibleOrGone(item.isAdd)
            // The position is zero-based, and new images are inserted before the placeholder, so
            // with one image picked the placeholder sits at index 1 and shows "1/3".
            findViewById<TextView>(R.id.tvCount).text = "${holder.position}/3"
            findViewById<RoundImageView>(R.id.imgReport).loadFileNoCache(item.path)
        }
    }
}
