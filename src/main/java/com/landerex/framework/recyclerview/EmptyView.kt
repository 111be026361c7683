/*
 * Inflates a fixed empty-state layout into this ConstraintLayout and lets callers set its image
 * and text. Child lookups go through a per-instance cache keyed by view id, so once an id is found
 * it is served without another findViewById.
 */
package com.landerex.framework.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.landerex.framework.R

class EmptyView constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int
):
    ConstraintLayout(context, attr, defStyle) {

    private val viewCache = mutableMapOf<Int, View>()

    private fun <T:View> Int.findCachedView(): T? {
        val view = viewCache[this]
        return when {
            // A cached view of another type yields null through the safe cast instead of throwing.
            view != null -> view as? T
            else -> {
                // Missing ids are not cached, so a later lookup tries findViewById again.
                val target = findViewById<T>(this) ?: return null
                viewCache[this] = target
                target
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.common_empty_view, this, true)
    }

    constructor(context: Context): this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)

    fun setEmptyImage(@DrawableRes imageRes: Int) {
        // The double-bang throws if the inflated layout has no ivEmpty view.
        R.id.ivEmpty.findCachedView<ImageView>()!!.setImageResource(imageRes)
    }

    fun setEmptyText(content: String) {
        R.id.tvEmpty.findCachedView<TextView>()!!.text = content
    }
}
