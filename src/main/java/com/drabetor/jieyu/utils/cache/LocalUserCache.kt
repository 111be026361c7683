package com.drabetor.jieyu.utils.cache

import app.store.CacheProvider
import app.store.CacheStore
import app.store.parcelableCache
import com.landerex.framework.utils.cache.ListDataWrapper
import com.drabetor.jieyu.utils.net.data.AlbumItemData
import com.drabetor.jieyu.utils.net.data.HomeData
import com.drabetor.jieyu.utils.net.data.UserInfo
import com.tencent.mmkv.MMKV

object LocalUserCache: CacheStore(), CacheProvider {

    private val cacheName: String = "ImUserCache"

    override val cache: MMKV = MMKV.mmkvWithID(cacheName, MMKV.MULTI_PROCESS_MODE)

    override val store: MMKV = cache

    // 首页数据
    var homeData: HomeData? by parcelableCache()

    // 相册数据
    var albumItemData: ListDataWrapper<AlbumItemData>? by parcelableCache()

    // 用户信息
    var userInfo: UserInfo? by parcelableCache()
}
