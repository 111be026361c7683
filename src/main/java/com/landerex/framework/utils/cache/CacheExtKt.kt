/*
 * Builds CacheProperty instances for string, boolean, int and long values on a CacheProvider's
 * cache, pairing a read lambda that decodes by key with a write lambda that encodes the first and
 * second of its argument.
 */
package com.landerex.framework.utils.cache

import app.store.CacheProperty
import app.store.CacheProvider

fun stringCache(provider: CacheProvider, defaultValue: String = ""): CacheProperty<String> {
    // A null from decodeString is replaced by defaultValue here; the other types pass defaultValue
    // to their decoder instead.
    return CacheProperty({ provider.cache.decodeString(it) ?: defaultValue }, { provider.cache.encode(it.first, it.second) })
}

fun booleanCache(provider: CacheProvider, defaultValue: Boolean = false): CacheProperty<Boolean> {
    return CacheProperty({ provider.cache.decodeBool(it, defaultValue) }, { provider.cache.encode(it.first, it.second) })
}

fun intCache(provider: CacheProvider, defaultValue: Int = 0): CacheProperty<Int> {
    return CacheProperty({ provider.cache.decodeInt(it, defaultValue) }, { provider.cache.encode(it.first, it.second) })
}


fun longCache(provider: CacheProvider, defaultValue: Long = 0): CacheProperty<Long> {
    return CacheProperty({ provider.cache.decodeLong(it, defaultValue) }, { provider.cache.encode(it.first, it.second) })
}
