package app.store

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Decodes by property name on first read and keeps the result; a failed encode keeps the old
 * value.
 */
class CacheProperty<V>(
    private val decode: (key: String) -> V,
    private val encode: (data: Pair<String, V>) -> Boolean
): ReadWriteProperty<CacheProvider, V> {
    private var value: V? =null
    override fun getValue(thisRef: CacheProvider, property: KProperty<*>): V {
        // A decoded null is not kept, so it is decoded again on the next read.
        return this.value ?: decode(property.name).also {
            this.value = it
        }
    }

    override fun setValue(thisRef: CacheProvider, property: KProperty<*>, value: V) {
        if (encode(property.name to value)){
            this.value = value
        }
    }


}
