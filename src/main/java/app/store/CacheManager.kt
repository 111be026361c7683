/*
 * Starts MMKV storage once per process and offers one wipe that clears both UserCache and
 * DeviceCache.
 */
package app.store

import android.content.Context

import com.tencent.mmkv.MMKV

import storage.MmkvLibLoader

object CacheManager {

    /**
     * 初始化MMKV
     */
    fun initialize(context: Context) {
        // Files live under filesDir/mmkv, and native library loading is routed through
        // MmkvLibLoader.
        MMKV.initialize(context, getRootDir(context)) { s -> loadLibrary(context, s) }
    }

    private fun loadLibrary(context: Context, path: String) {
        MmkvLibLoader.loadLibrary(context, path)
    }

    private fun getRootDir(context: Context): String {
        val dataFile = context.filesDir
        return "${dataFile.absolutePath}/mmkv"
    }

    /**
     * 清空用户和设备缓存，并保留用户已同意协议的状态
     *
     */
    fun clearAll() {
        // These objects open their MMKV files when first accessed, so MMKV needs initialize to
        // have run before this.
        UserCache.cache.clearAll()
        DeviceCache.cache.clearAll()
        DeviceCache.userAgreeAgreement = true
    }

}
