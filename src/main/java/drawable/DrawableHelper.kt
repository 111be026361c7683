/*
 * Each builder returns a new GradientDrawable, so a caller may change one without touching the
 * others. Colours come either from resource ids resolved through the context or from a colour
 * string.
 */
package drawable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import util.UiUtils

/**
 * Rounded-rectangle backgrounds. Radii and stroke widths are in dp.
 */
object DrawableHelper {

    fun createStrokeDrawable(context: Context, radiusDp: Float, strokeDp: Float, strokeColorRes: Int, fillColorRes: Int): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = UiUtils.dpToPx(radiusDp)
            setColor(ContextCompat.getColor(context, fillColorRes))
            // The stroke width is truncated to whole pixels: 0.5dp at density 3 is 1.5px and is
            // drawn as 1px.
            setStroke(UiUtils.dpToPx(strokeDp).toInt(), ContextCompat.getColor(context, strokeColorRes))
        }

    fun createRoundDrawable(context: Context, colorRes: Int, radiusDp: Float): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = UiUtils.dpToPx(radiusDp)
            setColor(ContextCompat.getColor(context, colorRes))
        }

    fun createRoundDrawable(radiusDp: Float, color: String): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = UiUtils.dpToPx(radiusDp)
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on anything
            // else.
            setColor(Color.parseColor(color))
        }
}
