/*
 * Handles touches on ClickableSpans in a TextView with timing: a down on a span selects it and
 * records the time, and the later up or cancel uses the elapsed time to choose a normal click or
 * the ColorClickableSpan long action. Touches off any span clear the selection and, like move
 * events, go to LinkMovementMethod. lastClickTime lives in this single object, so it is shared by
 * every TextView using it.
 */
package span

import app.json.LogUtil
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import app.text.ColorClickableSpan

object SpanLinkMovement: LinkMovementMethod() {
    private var lastClickTime:Long = 0
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Converts the touch to layout coordinates: a tap at x 120 with 20 px left padding and
            // scrollX 0 becomes x 100.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)

            try {
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                // Only spans covering the touched offset are found, and when several overlap only
                // links[0] is used.
                val links = buffer.getSpans(
                    off,
                    off,
                    ClickableSpan::class.java
                )
                if (links.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0])
                        )
                        lastClickTime=System.currentTimeMillis()
                    } else if (action == MotionEvent.ACTION_UP) {
                        //小于这个时间点被认为是点击事件
                        val interval = System.currentTimeMillis() - lastClickTime;

                        // An up within 500 ms of the down is a click and one after 800 ms is a
                        // long press. Between 500 and 800 ms nothing fires. A span that is not a
                        // ColorClickableSpan throws here, and the catch reports it and returns false.
                        if (interval < 500) {
                            links[0].onClick(widget)
                        }
                        //大于这个时间点表示经过了长按这个过程里，长按执行相应操作
                        else if (interval > 800) {
                            (links[0] as ColorClickableSpan).onSpanClick(widget)
                        }

                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        // A cancel arrives, for example, when a parent takes over the gesture; if
                        // that happens over 800 ms after the down, as at 900 ms, the long action
                        // still fires.
                        if (System.currentTimeMillis() - lastClickTime >800) {
                            (links[0] as ColorClickableSpan).onSpanClick(widget)
                        }

                    }
                    return true
                } else {
                    // After clearing, execution continues to the base class handling below.
                    Selection.removeSelection(buffer)
                }
            } catch (e: Exception) {
                LogUtil.logError(e)
                return false
            }

        }
        return super.onTouchEvent(widget, buffer, event)

    }
}
