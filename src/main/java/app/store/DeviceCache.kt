/*
 * Holds device-level settings as delegated properties over one MMKV file opened in multi-process
 * mode, so the app's other processes see the same values. It serves both as the CacheProvider for
 * the delegates and as a CacheStore for untyped putValue writes.
 */
package app.store

import com.landerex.framework.utils.cache.booleanCache
import com.landerex.framework.utils.cache.intCache
import com.landerex.framework.utils.cache.stringCache
import com.landerex.framework.utils.config.ServiceType
import com.tencent.mmkv.MMKV

/**
 * Device-wide settings; CacheManager.clearAll wipes this file too, then restores
 * userAgreeAgreement.
 */
object DeviceCache: CacheStore() ,CacheProvider{

    private const val cacheName ="DevicesCache"
    /**
     * Opened on first access to DeviceCache, which needs CacheManager.initialize to have run.
     */
    private val mmkv= MMKV.mmkvWithID(cacheName,MMKV.MULTI_PROCESS_MODE)

    override val cache: MMKV
        get()=mmkv

    override val store: MMKV
        get() = cache

    /**
     * Holds ServiceType.RELEASE's type code until a value is written.
     */
    var serviceType: Int by intCache (DeviceCache, ServiceType.RELEASE.type)

    //用户是否同意协议
    var userAgreeAgreement by booleanCache( DeviceCache,false)

    var teenageMode: Boolean by booleanCache( DeviceCache,false)

    //青少年模式保护时间
    var protectedShowTime: String by stringCache( DeviceCache,"")

    //客户端ID
    var clientId by stringCache ( DeviceCache,"")

    //青少年模式密码
    var teenageModePassword by stringCache ( DeviceCache,"")

    var oaid by stringCache ( DeviceCache,"")

    var androdId by stringCache ( DeviceCache,"")

    var channel by stringCache (DeviceCache,"")

    var floatX by intCache ( DeviceCache,100)

    var floatY by intCache ( DeviceCache,100)

    /**
     * Defaults of -1, unlike the 100 for the float coordinates, apply until a value is stored.
     */
    var live2dX by intCache ( DeviceCache ,-1)

    var live2dY by intCache ( DeviceCache ,-1)

    var live2Show by booleanCache ( DeviceCache ,false)

    var showFloatingWindow by booleanCache ( DeviceCache ,false)

}
