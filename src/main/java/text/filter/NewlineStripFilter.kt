/*
 * Returns the inserted text with every \n and \r removed, or null to accept it unchanged when it
 * holds neither, so pasted multi-line text joins into one line.
 */
package text.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps line breaks out of a single-line field: typed or pasted newlines are dropped.
 */
class NewlineStripFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = source.subSequence(start, end)
        return if (text.contains('\n') || text.contains('\r')) text.toString().replace("\n", "").replace("\r", "") else null
    }
}
