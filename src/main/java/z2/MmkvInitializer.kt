package z2

import android.content.Context

/**
 * Loads MMKV's native library when MMKV.initialize asks for it.
 */
object MmkvInitializer {
    fun loadLibrary(context: Context, libName: String) {
        System.loadLibrary(libName)
    }
}
