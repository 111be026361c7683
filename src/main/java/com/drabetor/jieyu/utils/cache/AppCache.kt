package com.drabetor.jieyu.utils.cache

import app.store.CacheProvider
import app.store.parcelableCache
import com.landerex.framework.utils.cache.ListDataWrapper
import com.drabetor.jieyu.utils.net.data.CharacterDownloadRecord
import com.drabetor.jieyu.utils.net.data.ShowConfigData
import com.tencent.mmkv.MMKV

object AppCache : CacheProvider {

    private val cacheName: String = "AppCache"

    override val cache: MMKV = MMKV.mmkvWithID(cacheName, MMKV.MULTI_PROCESS_MODE)

    // 展示配置
    var showConfigData: ShowConfigData? by parcelableCache()

    // 人物下载记录
    var characterData: ListDataWrapper<CharacterDownloadRecord>? by parcelableCache()
}
