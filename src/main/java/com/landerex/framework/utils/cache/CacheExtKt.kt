package com.landerex.framework.utils.cache

import app.store.CacheProperty
import app.store.CacheProvider

fun CacheProvider.stringCache(defaultValue: String = ""): CacheProperty<String> {
    // A null read falls back to defaultValue here. The writer receives a key/value pair.
    return CacheProperty({ cache.i(it) ?: defaultValue }, { cache.t(it.first, it.second) })
}

fun CacheProvider.booleanCache(defaultValue: Boolean = false): CacheProperty<Boolean> {
    // Here defaultValue is passed into the read call rather than applied afterwards.
    return CacheProperty({ cache.d(it, defaultValue) }, { cache.v(it.first, it.second) })
}

fun CacheProvider.intCache(defaultValue: Int = 0): CacheProperty<Int> {
    return CacheProperty({ cache.e(it, defaultValue) }, { cache.q(it.first, it.second) })
}


fun CacheProvider.longCache(defaultValue: Long = 0): CacheProperty<Long> {
    return CacheProperty({ cache.f(it, defaultValue) }, { cache.r(it.first, it.second) })
}
