/*
 * Loads a native library by name through System.loadLibrary when MMKV asks.
 */
package storage

import android.content.Context

/**
 * Loads MMKV's native library when MMKV.initialize asks for it.
 */
object MmkvLibLoader {
    fun loadLibrary(context: Context, libName: String) {
        System.loadLibrary(libName)
    }
}
