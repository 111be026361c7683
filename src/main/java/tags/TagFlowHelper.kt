/*
 * Turns a comma-separated string into small white text chips on a translucent dark background. It
 * clears the container first, then adds the chips in order.
 */
package tags

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import util.UiUtils

/**
 * Shows a comma-separated tag string as one small text chip per tag inside a container
 * (the tag rows of the album list, the album header and the album buy dialog).
 */
object TagFlowHelper {
    @JvmStatic
    fun setTags(tag: String?, context: Context, container: ViewGroup) {
        container.removeAllViews()
        // Splits on commas, trims each piece and drops empty ones, so "a, ,b" gives chips a and b.
        // A null tag just leaves the container empty.
        tag?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { text ->
            val view = TextView(context)
            view.text = text
            view.textSize = 10f
            view.setTextColor(Color.WHITE)
            // Converts 4 dp to pixels once, for the side padding and for the gap after each chip.
            val padding = UiUtils.dpToPx(4)
            view.setPadding(padding, 0, padding, 0)
            view.setBackgroundColor(Color.parseColor("#66000000"))
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.marginEnd = padding
            container.addView(view, params)
        }
    }
}
