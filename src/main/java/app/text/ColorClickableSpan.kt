/*
 * Clickable span whose text colour is settable; clicks do nothing unless a subclass overrides
 * onClick.
 */
package app.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class ColorClickableSpan : ClickableSpan() {
    open var textColor: Int = -1

    override fun onClick(widget: View) {
    }

    open fun onSpanClick(view: View) {}

    override fun updateDrawState(ds: TextPaint) {
        // Not calling super leaves out the default link colour and underline.
        ds.color = textColor
    }
}
