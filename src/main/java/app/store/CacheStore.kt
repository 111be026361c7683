/*
 * Base for stores that write values of any supported type into an MMKV instance, choosing the
 * encode call by runtime type, and that read Parcelables back by class.
 */
package app.store

import android.os.Parcelable

import com.tencent.mmkv.MMKV

import org.json.JSONArray
import org.json.JSONObject

abstract class CacheStore {

    abstract val store: MMKV

    fun putValue(key:String,value:Any): Boolean{
        // JSONObject and JSONArray are saved as their toString text and must be read back as
        // strings; any other type, such as a List, throws IllegalArgumentException.
        return when(value){
            is String-> store.encode(key,value)
            is Int-> store.encode(key,value)
            is Long-> store.encode(key,value)
            is Float-> store.encode(key,value)
            is Double-> store.encode(key,value)
            is Boolean-> store.encode(key,value)
            is JSONObject-> store.encode(key,value.toString())
            is JSONArray-> store.encode(key,value.toString())
            is Parcelable-> store.encode(key,value)
            else-> throw IllegalArgumentException("value is must be basic data type")
        }
    }

    fun<T: Parcelable> getParcelable(key: String,tClass: Class<T>): T?{
        return store.decodeParcelable(key,tClass)
    }
}
