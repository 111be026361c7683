/*
 * Binds a report type row, showing its name and a selected background that follows item.select.
 * ReportActivity toggles that flag and re-binds every row, so the highlight moves with each tap.
 */
package com.drabetor.jieyu.setting.report

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.recyclerview.BaseHolder
import com.landerex.framework.widget.item.BackgroundView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.QuestionData

class ReportTypeAdapter : BaseQuickAdapter<QuestionData, BaseHolder>(R.layout.item_report_type) {
    
    override fun convert(holder: BaseHolder, item: QuestionData) {
        holder.itemView.run {
            findViewById<BackgroundView>(R.id.bvSelect).setSelected(item.select)
            findViewById<TextView>(R.id.tvName).text = item.name
        }
    }
}
