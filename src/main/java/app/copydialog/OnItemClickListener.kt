/*
 * A callback for a click on the item at a position; the view may be null.
 */
package app.copydialog

import android.view.View

interface OnItemClickListener {
    fun onItemClick(view: View?, position: Int)
}
