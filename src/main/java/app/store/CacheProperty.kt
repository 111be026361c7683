package app.store

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and writes by property name straight through the cache, so a clearAll (logout, CacheManager.clearAll) or
 * another process's write is seen at the next read.
 */
class CacheProperty<V>(
    private val decode: (key: String) -> V,
    private val encode: (data: Pair<String, V>) -> Boolean
): ReadWriteProperty<CacheProvider, V> {
    override fun getValue(thisRef: CacheProvider, property: KProperty<*>): V = decode(property.name)

    override fun setValue(thisRef: CacheProvider, property: KProperty<*>, value: V) {
        encode(property.name to value)
    }
}
