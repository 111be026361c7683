/*
 * The callback that receives the clicked view for a span built by SpanFactory.
 */
package util

import android.view.View

/** Click on a span made by SpanFactory.createClickSpan. */
interface SpanClickListener {
    fun onClick(widget: View)
}
