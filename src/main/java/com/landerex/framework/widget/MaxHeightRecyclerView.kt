/*
 * Caps how tall this RecyclerView may measure, using a pixel value read from the max_height
 * attribute. The cap is read once in the three-argument constructor, which the shorter
 * constructors chain into. On every measure pass the height spec is rewritten before the normal
 * RecyclerView measuring runs.
 */
package com.landerex.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landerex.framework.R

class MaxHeightRecyclerView : RecyclerView {
    /**
     * Cap in pixels; 0 means no cap, and 0 is also used when the attribute is absent.
     */
    private var maxHeight = 0

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MaxHeightRecyclerView
        )
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_max_height, 0)
        typedArray.recycle()

    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        val height = View.MeasureSpec.getSize(heightSpec)
        if (maxHeight != 0) {
            when (View.MeasureSpec.getMode(heightSpec)) {
                // Example: if the parent offers AT_MOST 900 px and the cap is 600, this becomes
                // AT_MOST 600; an offer of 400 stays 400.
                View.MeasureSpec.AT_MOST -> heightSpec =
                    View.MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), View.MeasureSpec.AT_MOST)
                // UNSPECIFIED sets no bound, so the cap itself becomes the AT_MOST bound.
                View.MeasureSpec.UNSPECIFIED -> heightSpec =
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
                // Exact sizes are shrunk too, so EXACTLY 900 with a cap of 600 measures as EXACTLY
                // 600.
                View.MeasureSpec.EXACTLY -> heightSpec =
                    View.MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), View.MeasureSpec.EXACTLY)
                else -> heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
