/*
 * A callback for a long click on the item at a position, returning a Boolean to its caller.
 */
package app.copydialog

import android.view.View

interface OnItemLongClickListener {
    fun onItemLongClick(v: View?, position: Int): Boolean
}
