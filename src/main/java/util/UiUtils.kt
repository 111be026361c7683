/*
 * Converts dp to pixels with the system display density, and shows DialogFragments on the
 * FragmentActivity behind a context.
 */
package util

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.landerex.framework.utils.context.ActivityHolder

/**
 * The app's one dp-to-px helper, and showDialog for DialogFragments.
 */
object UiUtils {

    /** Rounded to the nearest pixel. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Float version without rounding. The Int version adds 0.5 before truncating, so 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /**
     * Shows [dialog] on the FragmentActivity behind [context], with the arguments [args] fills in.
     * Does nothing when the context has no FragmentActivity.
     */
    fun showDialog(context: Context?, dialog: DialogFragment, args: ((Bundle) -> Unit)? = null) {
        val activity = ActivityHolder.getFragmentActivity(context) ?: return
        if (args != null) {
            // Keeps any arguments already on the dialog and lets args add to them.
            val bundle = dialog.arguments ?: Bundle()
            args(bundle)
            dialog.arguments = bundle
        }
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
    }
}
