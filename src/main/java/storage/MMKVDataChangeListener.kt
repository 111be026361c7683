/*
 * Writes an edited value back into the MMKV store named by the fragment's file argument,
 * converting the text to the type the entry already held.
 */
package storage

import androidx.fragment.app.Fragment
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * Writes a value edited in the MMKV viewer back to the store the fragment shows (the file passed
 * under "file_key"), keeping the value's type.
 */
class MMKVDataChangeListener(private val fragment: Fragment) {

    fun onDataChanged(entry: MMKVEntry, newValue: String) {
        // Does nothing when the fragment has no file argument; the store id is the file's name.
        val file = fragment.arguments?.getSerializable("file_key") as File? ?: return
        val mmkv = MMKV.mmkvWithID(file.name)
        // Parses by the old value's type, so text that does not parse, such as abc for an Int,
        // throws before anything is written and leaves the entry unchanged.
        val value: Any = when (entry.value) {
            is Int -> newValue.toInt()
            is Long -> newValue.toLong()
            is Float -> newValue.toFloat()
            is Boolean -> newValue.toBoolean()
            else -> newValue
        }
        when (value) {
            is Int -> mmkv.encode(entry.key, value)
            is Long -> mmkv.encode(entry.key, value)
            is Float -> mmkv.encode(entry.key, value)
            is Boolean -> mmkv.encode(entry.key, value)
            else -> mmkv.encode(entry.key, value as String)
        }
        entry.value = value
    }
}
