/*
 * Keeps IM data in an MMKV store named "ImCache", opened in multi-process mode. expressionData is
 * delegated to a CacheProperty. Reading it decodes a Parcelable ListDataWrapper under the given
 * key, falling back to an empty wrapper. Writing it encodes the pair's second value under its
 * first.
 */
package io.rong.imkit.jieyu

import app.store.CacheProperty
import app.store.CacheProvider
import app.store.UserCache
import com.landerex.framework.utils.cache.ListDataWrapper
import com.tencent.mmkv.MMKV
import io.rong.imkit.jieyu.data.ExpressionCategory

/**
 * im 缓存 数据
 */
object ImCache : CacheProvider {
    val TAG = "ImCache"
    override val cache = MMKV.mmkvWithID("ImCache", MMKV.MULTI_PROCESS_MODE)
    /// 表情数据
    var expressionData: ListDataWrapper<ExpressionCategory> by run<CacheProperty<ListDataWrapper<ExpressionCategory>>> {
        val defaultValue = ListDataWrapper<ExpressionCategory>()
        CacheProperty(
            { (cache.decodeParcelable(it, ListDataWrapper::class.java) ?: defaultValue) as ListDataWrapper<ExpressionCategory> },
            { cache.encode(it.first, it.second) }
        )
    }


    /**
     * Wipes every key in this store, expression data included.
     */
    fun clear() {
        /// 保存 表情数据
        cache.clearAll()
    }

}
