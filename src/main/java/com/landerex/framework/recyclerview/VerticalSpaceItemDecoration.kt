/*
 * Puts a bottom gap of space pixels under every item and an equal top gap above adapter position 0
 * only, so the first item is spaced from the top as all items are from one another.
 */
package com.landerex.framework.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.bottom = space
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == 0) {
            outRect.top = space
        }
    }
}
