/*
 * Builds one-span SpannableStrings to append to text: a clickable coloured run, a coloured run and
 * a one-character image run. Each span covers the whole string with SPAN_EXCLUSIVE_EXCLUSIVE, so
 * text later inserted at either edge is not covered.
 */
package util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.text.ColorClickableSpan
import app.text.GlideImageSpan

/**
 * Builds single spans for SpannableStringBuilder.append: a coloured clickable text
 * (app.text.ColorClickableSpan), a coloured text, and a network image (app.text.GlideImageSpan).
 */
object SpanFactory {

    fun createClickSpan(text: CharSequence, color: String, underline: Boolean, listener: SpanClickListener): SpannableString {
        // Both click entry points forward to the same listener, so the click arrives whichever one
        // the movement method calls.
        val span = object : ColorClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }

            // span.SpanLinkMovement calls onSpanClick rather than onClick.
            override fun onSpanClick(view: View) {
                listener.onClick(view)
            }

            // Sets the underline after the base drawing state, overriding whatever underline the
            // parent chose.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
            }
        }
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot read,
        // before any span is attached.
        span.textColor = Color.parseColor(color)
        return SpannableString(text).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    fun colorSpan(text: CharSequence, color: String): SpannableString =
        SpannableString(text).apply {
            setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /** One replacement character shown as the image at [url], [width] x [height] px. */
    fun imageSpan(view: TextView, url: String, width: Int, height: Int): SpannableString =
        SpannableString(" ").apply {
            setSpan(GlideImageSpan(view, url, width, height), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
