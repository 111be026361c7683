/*
 * Swaps this view's background between two drawable resources read from the BackgroundView
 * attributes, following its selected state: setSelected applies the matching resource, and
 * toggleSelected flips the state through it.
 */
package com.landerex.framework.widget.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.landerex.framework.R

class BackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    var selectedRes = 0
    var unselectedRes = 0

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // A missing attribute leaves that id at 0, and setBackgroundResource(0) clears the
        // background for that state.
        setBackgroundResource(if (selected) selectedRes else unselectedRes)
    }

    fun toggleSelected() {
        isSelected = !isSelected
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackgroundView)
        selectedRes = typedArray.getResourceId(R.styleable.BackgroundView_selected, 0)
        unselectedRes = typedArray.getResourceId(R.styleable.BackgroundView_unselected, 0)
        typedArray.recycle()
    }
}
