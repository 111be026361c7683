/*
 * Fills a trace row with the record's host and formatted request time. It then passes the record's
 * trace map to the row's NetTraceView, sorted by TraceUtils.sortByCost.
 */
package com.landerex.framework.utils.network.okhttp.adapter

import android.content.Context
import android.widget.TextView
import trace.TraceUtils
import com.landerex.framework.R
import com.landerex.framework.utils.network.okhttp.data.OkHttpTraceData
import com.landerex.framework.utils.network.okhttp.ui.BaseViewHolder
import com.landerex.framework.utils.network.okhttp.ui.NetTraceView
import com.landerex.framework.utils.time.TimeUtils

class TraceAdapter (context: Context): BaseRecycleAdapter<OkHttpTraceData>(context, R.layout.item_network_trace) {
    override fun bindItem(holder: BaseViewHolder?, data: OkHttpTraceData?) {
       holder?.let{holder->
           data?.let {
               holder.getView<TextView>(R.id.tvHost)?.text = it.host
               holder.getView<TextView>(R.id.tvTime)?.text  ="请求时间："+TimeUtils.formatTime(it.requestTime,TimeUtils.DateFormat.YYYYMMDDHHMMSS)
           }
           // This runs even when data is null; showTraces then receives null and only clears old
           // rows, so a recycled item shows no stale trace lines.
           holder.getView<NetTraceView>(R.id.ntv_trace_detail_view)?.showTraces(data?.traceMap?.let { TraceUtils.sortByCost(it) })
       }
    }
}
