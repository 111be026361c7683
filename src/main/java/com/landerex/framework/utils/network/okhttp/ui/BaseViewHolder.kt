/*
 * Wraps a row view and caches each findViewById result by id, so repeated binds of a recycled row
 * search the hierarchy only once per id.
 */
package com.landerex.framework.utils.network.okhttp.ui

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val rootView: View = itemView

    // 缓存 ViewHolder 内部的 View
    private val viewCache = SparseArray<View>()

    /**
     * 通过 ID 获取 View
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T? {
        var view = viewCache[id] // 尝试从缓存获取
        // A miss stores the lookup even when it is null, and a stored null reads back as a miss,
        // so the search repeats.
        if (view == null) {
            view = rootView.findViewById<T>(id) // 如果缓存中没有，则查找并缓存
            viewCache.put(id, view)
        }
        return view as? T // 进行类型转换
    }
}
