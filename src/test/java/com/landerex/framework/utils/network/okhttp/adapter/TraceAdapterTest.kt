/*
 * Checks TraceAdapter's phase rows for one traced request, and the fragment's comparator that
 * orders the request list. The expected rows run by time, longest first. The 900 and 500 ms phases
 * are red and the 499 and 12 ms ones keep the normal colour.
 */
package com.landerex.framework.utils.network.okhttp.adapter

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.landerex.framework.R
import com.landerex.framework.utils.network.okhttp.data.OkHttpTraceData
import com.landerex.framework.utils.network.okhttp.ui.NetTraceView
import com.landerex.framework.utils.network.okhttp.ui.OkHttpRequestTraceFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the trace list orders requests and shows each one's phases. */
@RunWith(RobolectricTestRunner::class)
class TraceAdapterTest {

    @Test
    fun phasesShowSlowestFirstWithTheSlowOnesInRedAndARecycledRowShowsOnlyItsOwn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val trace = OkHttpTraceData().apply {
            // Insertion order is dns, call, connect, requestHeaders, so the expected order cannot
            // come from the map's own order.
            traceMap = linkedMapOf("dns" to 12L, "call" to 900L, "connect" to 500L, "requestHeaders" to 499L)
        }
        val adapter = TraceAdapter(context).apply { setData(listOf(trace)) }
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        // Binding the same holder twice must still give four rows; rows left over from the first
        // bind would show up as extra children.
        adapter.onBindViewHolder(holder, 0)

        val rows = holder.getView<NetTraceView>(R.id.ntv_trace_detail_view)!!.children
            .map { it.findViewById<TextView>(R.id.tv_trace_content) }.toList()
        assertEquals(listOf("call消耗时间 : 900ms", "connect消耗时间 : 500ms", "requestHeaders消耗时间 : 499ms", "dns消耗时间 : 12ms"),
            rows.map { it.text.toString() })
        val red = context.getColor(R.color.red)
        val normal = context.getColor(R.color.trace_normal)
        assertEquals(listOf(red, red, normal, normal), rows.map { it.currentTextColor })
    }

    @Test
    fun theNewestRequestComesFirstByNumber() {
        // Ids are strings. Numeric order, newest first, gives 12, 10, 9, where descending string
        // order would give 9, 12, 10.
        val traces = listOf("9", "12", "10").map { OkHttpTraceData().apply { id = it } }
        val sorted = traces.sortedWith(OkHttpRequestTraceFragment.TraceIdComparator<OkHttpTraceData?>())
        assertEquals(listOf("12", "10", "9"), sorted.map { it!!.id })
    }
}
