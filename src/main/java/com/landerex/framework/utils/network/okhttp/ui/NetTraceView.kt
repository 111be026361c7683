/*
 * A vertical container that inflates one text row per trace entry, in the map's iteration order,
 * showing the name and cost in ms. Rows that TraceUtils.isSlow flags use the red color, and other
 * rows use trace_normal. Each showTraces call rebuilds the whole list.
 */
package com.landerex.framework.utils.network.okhttp.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import trace.TraceUtils
import com.landerex.framework.R

class NetTraceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    // 显示 Trace 数据
    fun showTraces(map: LinkedHashMap<String,Long>?) {
        // Clearing first lets a recycled view be rebound without stacking rows, and a null map
        // leaves it empty.
        removeAllViews() // 清空之前的视图
        map?.forEach { (name, cost) ->
            addTraceRow(name, cost, isLast = (map.keys.last() == name))
        }
    }

    // 添加一行 Trace 数据
    private fun addTraceRow(name: String, cost: Long, isLast: Boolean) {
        val tvDrawRootView = LayoutInflater.from(context).inflate(R.layout.item_trace_view, null, false)
        val tvContent = tvDrawRootView.findViewById<TextView>(R.id.tv_trace_content)
        tvContent.text =StringBuffer().append(name).append("消耗时间").append(" : ").append(cost).append("ms").toString()

        // Empty names skip the slowness check and always get the normal color.
        if (!TextUtils.isEmpty(name) && TraceUtils.isSlow(context, name, cost)) {
            tvContent.setTextColor(context.resources.getColor(R.color.red))
        } else {
            tvContent.setTextColor(context.resources.getColor(R.color.trace_normal))
        }

        addView(tvDrawRootView)
    }
}
