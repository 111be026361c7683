/*
 * The reified T supplies the class to decode with; writing receives a pair of property name and
 * value.
 */
package app.store

import android.os.Parcelable

/**
 * A cached Parcelable, stored under the property name; null removes it.
 */
inline fun <reified T : Parcelable> CacheProvider.parcelableCache(): CacheProperty<T?> {
    return CacheProperty({ cache.decodeParcelable(it, T::class.java) }, { cache.encode(it.first, it.second) })
}
