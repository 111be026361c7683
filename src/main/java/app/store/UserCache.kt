package app.store

import com.landerex.framework.utils.cache.intCache
import com.landerex.framework.utils.cache.longCache
import com.landerex.framework.utils.cache.stringCache
import com.tencent.mmkv.MMKV

/**
 * Per-user values, kept in a separate file from DeviceCache; clearAll wipes it entirely.
 */
object UserCache: CacheProvider {

    private const val cacheName = "UserCache"

    private val mmkv= MMKV.mmkvWithID(cacheName,MMKV.MULTI_PROCESS_MODE)

    override val cache: MMKV
        get()=mmkv


    var userId by longCache ( UserCache,0L)

    /**
     * -1 is returned when nothing is stored.
     */
    var userSex by intCache ( UserCache,-1)

    //登录凭证
    var accessToken by stringCache ( UserCache,"")

}
