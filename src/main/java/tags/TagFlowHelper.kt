package tags

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import util.AppExitHelper

/**
 * Shows an album's tags (one comma-separated string) as small labels in a row container, replacing what it held.
 */
object TagFlowHelper {
    fun setTags(tags: String?, context: Context, container: ViewGroup) {
        container.removeAllViews()
        tags?.split(",", "，")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { tag ->
            val label = TextView(context)
            label.text = tag
            label.setTextColor(Color.WHITE)
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            label.setBackgroundColor(Color.parseColor("#337A5CFA"))
            label.setPadding(AppExitHelper.dpToPx(6), AppExitHelper.dpToPx(2), AppExitHelper.dpToPx(6), AppExitHelper.dpToPx(2))
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.marginEnd = AppExitHelper.dpToPx(6)
            container.addView(label, params)
        }
    }
}
