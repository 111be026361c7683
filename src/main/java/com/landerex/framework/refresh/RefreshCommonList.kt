/*
 * Wraps a list inflated from layout_common_list inside a RelativeLayout and exposes its
 * SmartRefreshLayout, MaterialHeader and RecyclerView through thin setters. Each method finds its
 * child through findCachedView, which fills a per-instance id-to-view map on first lookup, then
 * forwards the call to that child. Load more starts disabled in init, so callers must turn it on
 * with setEnableLoadMore. Only the BaseQuickAdapter overload of setAdapter stores the adapter that
 * getAdapter returns; the plain RecyclerView overload leaves it unchanged.
 */
package com.landerex.framework.refresh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landerex.framework.R
import com.landerex.framework.recyclerview.BaseHolder
import com.landerex.framework.utils.ext.setVisibleOrGone
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import paging.PageBean

/**
 * 通用列表，集合刷新布局
 */
class RefreshCommonList(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {
    /**
     * Filled lazily by findCachedView and never cleared, so a child replaced after its first
     * lookup would still be returned as the old view.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var mRefreshCommonList: RefreshCommonList? = null
    private var adapter: BaseQuickAdapter<out Any, out BaseHolder>? = null
    
    /**
     * 数据
     */
    var mPageBean: PageBean<Any> = PageBean()

    /**
     *  自定义空数据的布局
     */
    @LayoutRes
    var emptyLayoutResId: Int = -1


    /**
     *  下拉数据
     */
    var mPullData: (Boolean) -> Unit = {}

    init {
        // Passing this as root attaches the inflated children to this layout, which every later
        // findViewById lookup depends on.
        LayoutInflater.from(context).inflate(R.layout.layout_common_list, this)
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(false)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<BaseHolder>) {
        findCachedView<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
    }

    /**
     * Stores the adapter for getAdapter() and attaches it to the RecyclerView, like the other overload.
     */
    fun setAdapter(adapter: BaseQuickAdapter<out Any, BaseHolder>) {
        this.adapter = adapter
        // The cast selects the RecyclerView overload; without it this call would resolve to this
        // same method and recurse.
        setAdapter(adapter as RecyclerView.Adapter<BaseHolder>)
    }

    /**
     * 按id查找子view，找到后缓存
     */
    fun <T : View> findCachedView(resId: Int): T? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            // Misses are not cached, so an absent id is searched again on every call and keeps
            // yielding null.
            if (view == null) {
                return null
            }
            viewCache[resId] = view
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
        // the result, not here.
        return view as T
    }

    fun finishLoadMore() {
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.autoRefresh()
    }

    fun finishRefresh() {
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
    }

    fun getAdapter(): BaseQuickAdapter<out Any, out BaseHolder>? {
        return adapter
    }
    
    fun getRecyclerView(): RecyclerView{
        return findCachedView<RecyclerView>(R.id.recyclerView)!!
    }

    @SuppressLint("RestrictedApi")
    fun setEnable(enable: Boolean) {
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnabled(enable)
    }


    fun setEnableLoadMore(enable: Boolean) {
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(enable)
    }

    fun setEnableRefresh(enable: Boolean) {
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableRefresh(enable)
    }

    fun setHeaderVisible(visible: Boolean) {
        findCachedView<MaterialHeader>(R.id.header)!!.setVisibleOrGone(visible)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        findCachedView<RecyclerView>(R.id.recyclerView)!!.layoutManager = layoutManager
    }

    fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        // A null listener still installs a handler that does nothing, rather than removing an
        // earlier one.
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener {
            listener?.onRefresh()
        }
    }
}
