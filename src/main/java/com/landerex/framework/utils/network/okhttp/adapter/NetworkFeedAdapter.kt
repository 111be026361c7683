/*
 * Binds one captured network request to a list row, showing its URL, status, size, duration,
 * method, content type, request id and formatted request time. Views come from the holder's cached
 * getView, and each write is null-safe, so null data leaves a recycled row showing its previous
 * values. A status from 400 to 600 paints the row red, and any other status paints it white.
 */
package com.landerex.framework.utils.network.okhttp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.landerex.framework.R
import com.landerex.framework.utils.network.okhttp.data.NetworkFeedData
import com.landerex.framework.utils.network.okhttp.ui.BaseViewHolder
import com.landerex.framework.utils.time.TimeUtils
import java.text.DecimalFormat

class NetworkFeedAdapter(context: Context) :
    BaseRecycleAdapter<NetworkFeedData>(context, R.layout.item_network_feed) {

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BaseViewHolder?, data: NetworkFeedData?) {
        if (holder != null) {
            val tvNetworkFeedUrl = holder.getView<TextView>(R.id.tv_network_feed_url)
            val tvFeedStatus = holder.getView<TextView>(R.id.tv_feed_status)
            val tvFeedSize = holder.getView<TextView>(R.id.tv_feed_size)
            val tvFeedCostTime = holder.getView<TextView>(R.id.tv_feed_cost_time)
            val tvFeedMethod = holder.getView<TextView>(R.id.tv_feed_method)
            val tvFeedContentType = holder.getView<TextView>(R.id.tv_feed_content_type)
            val llFeedRootLayout =holder.getView<View>(R.id.ll_feed_root_layout)
            data?.let {
                tvNetworkFeedUrl?.text = it.url
                // Both ends are inclusive, so 400 and 600 turn red; the else branch must reset to
                // white because a recycled row keeps its last background.
                if (it.status in 400..600) {
                    llFeedRootLayout?.setBackgroundResource(R.color.red)
                }else{
                    llFeedRootLayout?.setBackgroundResource(R.color.white)
                }

                holder.getView<TextView>(R.id.tvRequestTime)?.text = "请求时间： ${TimeUtils.formatTime(it.requestTime,TimeUtils.DateFormat.YYYYMMDDHHMMSS)}"
                tvFeedStatus?.text = "Status: ${it.status}"
                // The size is scaled by 0.001 and formatted to at most two decimals, so 1536 shows
                // as 1.54 KB and 2000 as 2 KB.
                val formatSize =
                    DecimalFormat("#.##").format(it.size * 0.001) + " KB"
                tvFeedSize?.text = formatSize
                tvFeedCostTime?.text = "${it.costTime} ms"
                tvFeedMethod?.text = it.method
                tvFeedContentType?.text = "ContentType: ${it.contentType}"
                holder.getView<TextView>(R.id.tvRequestId)?.text = "requestId: ${it.requestId}"
            }
        }
    }

}
