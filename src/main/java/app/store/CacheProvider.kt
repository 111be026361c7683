/*
 * Gives an object one MMKV instance to read and write through.
 */
package app.store

import com.tencent.mmkv.MMKV

interface CacheProvider {
    val cache: MMKV
}
