/*
 * Static helpers that explorer fragments call on themselves. Each works through the fragment's
 * host activity and returns quietly when the fragment is detached. After every change of the shown
 * fragment it tells FileExplorerActivity which fragment now handles back, or null if that fragment
 * does not.
 */
package navigation

import androidx.fragment.app.Fragment
import app.core.OnBackPressedListener
import com.landerex.framework.R
import com.landerex.framework.utils.debug.explorer.FileExplorerActivity

/**
 * Title and back navigation for the file explorer's fragments (FileExplorerActivity hosts them in R.id.root).
 */
object FragmentNav {

    /** Shows the title in the host activity's title bar. */
    @JvmStatic
    fun setTitle(fragment: Fragment, title: String?) {
        fragment.activity?.title = title ?: ""
    }

    /** Opens a fragment above the current one; back returns to the current one. */
    @JvmStatic
    fun open(fragment: Fragment, next: Fragment) {
        // commit runs later, so the new fragment is reported to the activity before it is
        // attached.
        val activity = fragment.activity ?: return
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.root, next)
            .addToBackStack(null)
            .commit()
        (activity as? FileExplorerActivity)?.setCurr(next as? OnBackPressedListener)
    }

    /** Returns to the previous fragment, or closes the explorer when there is none. */
    @JvmStatic
    fun goBack(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            // The immediate pop finishes before findFragmentById runs, so the lookup finds the
            // fragment that is now shown.
            manager.popBackStackImmediate()
            (activity as? FileExplorerActivity)?.setCurr(manager.findFragmentById(R.id.root) as? OnBackPressedListener)
        } else {
            activity.finish()
        }
    }
}
