/*
 * Lists recorded traces from NetworkTraceRegistry.traceDataMap through TraceAdapter, ordered by
 * numeric id with the highest first. traceData is the list given to the adapter; reloadTraces,
 * searchTraces and clearSearch refill it in place before calling setData. Tapping a trace looks up
 * feed entries with the same url in feedDataMap and opens OkHttpRequestDetailActivity for each
 * one.
 */
package com.landerex.framework.utils.network.okhttp.ui

import app.copydialog.OnItemClickListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landerex.framework.R
import com.landerex.framework.utils.network.okhttp.adapter.TraceAdapter
import com.landerex.framework.utils.network.okhttp.data.OkHttpTraceData
import app.network.NetworkTraceRegistry
import app.json.ToastHelper

/**
 * @describe 网络请求跟踪
 */
class OkHttpRequestTraceFragment : Fragment() {
    /**
     * Read by adapter position in the click listener, so it must hold exactly what was last passed
     * to setData.
     */
    private val traceData = mutableListOf<OkHttpTraceData?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.request_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    fun initViews(view: View) {
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            setLayoutManager(layoutManager)
        }
        // The adapter is built with requireActivity, which throws if the fragment is not attached.
        val adapter = TraceAdapter(requireActivity()).apply { requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = this }

        reloadTraces(adapter)

        adapter.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    val data = traceData[position]
                    if (null != data) {
                        NetworkTraceRegistry.feedDataMap?.let {
                            // Starts a detail screen for every feed entry whose url equals the
                            // trace's, so two matching requests open two activities and no match
                            // opens nothing.
                            for (target in it.values) {
                                if (target!!.url == data.url) {
                                    openDetail(view!!.context, target.requestId)
                                }
                            }
                        }
                    }
                }
            })
        }

        requireView().findViewById<EditText>(R.id.editSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.imgClear).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.imgClear).visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        requireView().findViewById<TextView>(R.id.imgClear).setOnClickListener {
            clearSearch(adapter, it)
        }
        requireView().findViewById<TextView>(R.id.tvFind).setOnClickListener {
            searchTraces(adapter, it)
        }
    }

    /**
     * The list is cleared before the null check, so with a null traceDataMap it ends up empty
     * without setData being called.
     */
    fun reloadTraces(adapter: TraceAdapter) {
        traceData.clear()
        NetworkTraceRegistry.traceDataMap?.let {
            traceData.addAll(it.values.sortedWith(TraceIdComparator<OkHttpTraceData?>()))
            adapter.setData(traceData)
        }
    }

    /**
     * 按id降序排列的比较器
     */
    class TraceIdComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Swaps o1 and o2 to sort by id descending, for example id 7 before id 2; an id that
            // is not numeric throws NumberFormatException.
            return compareValues((o2 as OkHttpTraceData).id.toInt(), (o1 as OkHttpTraceData).id.toInt())
        }
    }

    /**
     * Case-sensitive substring match on url; an empty keyword only shows a toast, and as in
     * reloadTraces a null map empties the list without setData.
     */
    private fun searchTraces(adapter: TraceAdapter, view: View) {
        val keyword = requireView().findViewById<EditText>(R.id.editSearch)?.text.toString()
        if (keyword.isEmpty()) {
            ToastHelper.showText("请输入搜索内容！")
            return
        }
        traceData.clear()
        NetworkTraceRegistry.traceDataMap?.let {
            traceData.addAll(it.values.sortedWith(TraceIdComparator<OkHttpTraceData?>()).filter { target ->
                target!!.url.contains(keyword)
            })
            adapter.setData(traceData)
        }
    }

    /**
     * Reloads the full list, then clears the text, and the resulting onTextChanged call hides
     * imgClear.
     */
    private fun clearSearch(adapter: TraceAdapter, view: View) {
        reloadTraces(adapter)
        requireView().findViewById<EditText>(R.id.editSearch).setText("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun openDetail(context: Context, requestId: String?) {
        context.startActivity(Intent(context, OkHttpRequestDetailActivity::class.java).apply {
            putExtra("requestId", requestId)
        })
    }

    /**
     * Returns the live list shared with the adapter, not a copy.
     */
    fun getTraceData(): MutableList<OkHttpTraceData?> {
        return traceData
    }
}
