/*
 * Shows captured requests from NetworkTraceRegistry.feedDataMap in a RecyclerView, sorted by
 * numeric requestId with the highest first. filterOutImages, searchRequests and the long-press
 * filter dialog each rebuild the shared filteredData list from the registry map. Each then updates
 * the count in tvTitle and passes the list to NetworkFeedAdapter, so adapter positions index into
 * filteredData. contentTypes is rebuilt from the listed rows by filterOutImages and
 * searchRequests, and it supplies the long-press dialog's choices. Views are wired in initViews
 * after onViewCreated, which relies on the host Activity stored earlier in onAttach.
 */
package com.landerex.framework.utils.network.okhttp.ui

import app.copydialog.OnItemLongClickListener
import app.copydialog.OnItemClickListener
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landerex.framework.R
import com.landerex.framework.utils.network.okhttp.adapter.NetworkFeedAdapter
import com.landerex.framework.utils.network.okhttp.data.NetworkFeedData
import app.dialog.ListDialog
import app.network.NetworkTraceRegistry
import app.json.ToastHelper

/**
 * @describe 网络请求列表
 */
class OkHttpRequestListFragment : Fragment() {

    /**
     * Set in onAttach and used as the layout manager context and as the Context for opening the
     * detail screen.
     */
    private var hostActivity: Activity? = null

    /**
     * Distinct contentType values of the rows last listed by filterOutImages or searchRequests;
     * the long-press dialog offers them after its own first entry.
     */
    private var contentTypes = HashSet<String>()
    /**
     * Handed to the adapter through setData and read by position in the click listeners, so every
     * listing path clears and refills it in place before calling setData.
     */
    private val filteredData = ArrayList<NetworkFeedData?>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        hostActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.request_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Needs the view to exist, because of requireView, and hostActivity to be set; it lists
     * requests once before installing listeners, and every listener captures this same adapter.
     */
    fun initViews() {
        val view = requireView()
        val layoutManager = LinearLayoutManager(hostActivity)

        val llMenu = view.findViewById<LinearLayout>(R.id.llMenu)
        llMenu.visibility = View.VISIBLE

        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            setLayoutManager(layoutManager)
        }

        val adapter = NetworkFeedAdapter(view.findViewById<RecyclerView>(R.id.recyclerView).context)
                .apply { view.findViewById<RecyclerView>(R.id.recyclerView).adapter = this }

        // The first load hides image rows, that is gif, png or jpeg content types or URLs ending
        // in .jpg.
        filterOutImages(adapter)

        adapter.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    val data = filteredData[position]
                    if (null != data) {
                        openDetail(hostActivity!!, data.requestId)
                    }
                }
            })
            setOnItemLongClickListener(object : OnItemLongClickListener {
                override fun onItemLongClick(v: View?, position: Int): Boolean {
                    // Copies contentTypes and inserts the URL filter entry at index 0, shifting
                    // each type up by one so the dialog's which matches contentTypeList[which];
                    // for example, types {json, html} give a list such as [url filter, json,
                    // html], where which 2 filters on html.
                    val contentTypeList: MutableList<String> = contentTypes.toMutableList()
                    contentTypeList.add(0, "过滤当前链接")
                    ListDialog(this@OkHttpRequestListFragment.context!!).setTitle("请选择过滤条件")
                            .addButtons(contentTypeList, object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    // The pressed row is read before filteredData is cleared,
                                    // because clearing first would lose the url used by the which
                                    // == 0 filter.
                                    val data = filteredData[position]
                                    val url = data?.url
                                    NetworkTraceRegistry.feedDataMap?.let {
                                        filteredData.clear()
                                        // Filters the whole registry map rather than the current
                                        // list, so a content-type choice can bring back rows
                                        // hidden by filterOutImages; contentTypes is left as it
                                        // was.
                                        filteredData.addAll(it.values.filter { target ->
                                            if (which == 0) {
                                                target!!.url == url
                                            } else {
                                                target!!.contentType == contentTypeList[which]
                                            }
                                        }.sortedWith(RequestIdComparator<NetworkFeedData?>()))

                                        requireView().findViewById<TextView>(R.id.tvTitle).text = "请求数量：${filteredData.size}"

                                        adapter.setData(filteredData)
                                        dialog!!.dismiss()
                                    }
                                }

                            }).show()
                    return true
                }

            })
        }

        // Tapping the title reloads the full non-image list and drops any search or long-press
        // filter.
        view.findViewById<TextView>(R.id.tvTitle).setOnClickListener {
            refresh(adapter, it)
        }

        view.findViewById<TextView>(R.id.tvMore).setOnClickListener {
            showMoreMenu(adapter, it)
        }

        view.findViewById<EditText>(R.id.editSearch).addTextChangedListener(object : TextWatcher {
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
            searchRequests(adapter, it)
        }
    }

    fun openDetail(context: Context, requestId: String?) {
        context.startActivity(Intent(context, OkHttpRequestDetailActivity::class.java).apply {
            putExtra("requestId", requestId)
        })
    }

    /**
     * The single option clears the registry map itself, not only this fragment's list, so every
     * reader of feedDataMap loses those records.
     */
    private fun showMoreMenu(adapter: NetworkFeedAdapter, view: View) {
        ListDialog(view.context).setTitle("操作选项").addButtons(listOf("清除当前所有记录"), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                when (which) {
                    0 -> {
                        NetworkTraceRegistry.feedDataMap?.clear()
                        filteredData?.clear()
                        adapter.setData(filteredData)
                        requireView().findViewById<TextView>(R.id.tvTitle).text = "请求数量：${filteredData.size}"
                        dialog?.dismiss()
                    }
                }
            }
        }).show()
    }

    private fun refresh(adapter: NetworkFeedAdapter, view: View) {
        filterOutImages(adapter)
    }

    /**
     * Sorts before filtering out images; when feedDataMap is null nothing changes, and the
     * previous list, count and contentTypes stay in place. A null url is treated as an empty
     * string for the .jpg check.
     */
    fun filterOutImages(adapter: NetworkFeedAdapter) {
        NetworkTraceRegistry.feedDataMap?.let {
            filteredData.clear()
            filteredData.addAll(it.values.sortedWith(RequestIdComparator<NetworkFeedData?>()).filterNot { target ->
                target!!.contentType == "gif" || target.contentType == "png" || target.contentType == "jpeg" || (target.url ?: "").endsWith(".jpg")
            })
            // Rebuilt only from the rows that were kept, so image types do not appear in the
            // long-press dialog after this path.
            contentTypes?.clear()
            for (data in filteredData) {
                contentTypes?.add(data!!.contentType)
            }
            requireView().findViewById<TextView>(R.id.tvTitle).text = "请求数量：${filteredData.size}"
            adapter.setData(filteredData)
        }
    }

    /**
     * Reloads first, then setText("") fires onTextChanged with empty text, which hides imgClear.
     */
    private fun clearSearch(adapter: NetworkFeedAdapter, view: View) {
        filterOutImages(adapter)
        requireView().findViewById<EditText>(R.id.editSearch).setText("")
    }

    /**
     * Case-sensitive substring match on url across the whole map, with image rows not excluded; an
     * empty keyword only shows a toast and leaves the list unchanged.
     */
    private fun searchRequests(adapter: NetworkFeedAdapter, view: View) {
        val keyword = requireView().findViewById<EditText>(R.id.editSearch)?.text.toString()
        if (keyword.isEmpty()) {
            ToastHelper.showText("请输入搜索内容！")
            return
        }
        NetworkTraceRegistry.feedDataMap?.let {
            filteredData.clear()
            filteredData.addAll(it.values.sortedWith(RequestIdComparator<NetworkFeedData?>()).filter { target ->
                target!!.url.contains(keyword)
            })

            contentTypes?.clear()
            for (data in filteredData) {
                contentTypes?.add(data!!.contentType)
            }
            requireView().findViewById<TextView>(R.id.tvTitle).text = "请求数量：${filteredData.size}"
            adapter.setData(filteredData)
        }
    }

    /**
     * 按id降序排列的比较器
     */
    class RequestIdComparator<T> : Comparator<T> {
        /**
         * Passes o2 before o1 to get descending order: ids 3 and 10 become compareValues(10, 3),
         * which is positive, so 10 sorts first. A requestId that is not numeric throws
         * NumberFormatException.
         */
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as NetworkFeedData).requestId.toInt(), (o1 as NetworkFeedData).requestId.toInt())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the live list the adapter holds, not a copy.
     */
    fun getFilteredData(): ArrayList<NetworkFeedData?> {
        return filteredData
    }

}
