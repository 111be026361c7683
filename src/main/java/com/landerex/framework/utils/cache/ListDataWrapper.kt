/*
 * Wraps a list of Parcelables so it can be written and restored as a single Parcelable, by writing
 * the list element by element.
 */
package com.landerex.framework.utils.cache

import android.os.Parcel
import android.os.Parcelable

/**
 * Lets a list of Parcelables be cached as one Parcelable.
 */
class ListDataWrapper<T : Parcelable>(val data: List<T> = emptyList()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(data)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ListDataWrapper<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): ListDataWrapper<Parcelable> {
            val list = ArrayList<Parcelable>()
            // Elements are read with this class's class loader, and the restored type is
            // ListDataWrapper<Parcelable>.
            parcel.readList(list, ListDataWrapper::class.java.classLoader)
            return ListDataWrapper(list)
        }

        override fun newArray(size: Int): Array<ListDataWrapper<Parcelable>?> = arrayOfNulls(size)
    }
}
