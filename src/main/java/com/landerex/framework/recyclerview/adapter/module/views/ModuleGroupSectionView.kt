/*
 * A blank module view for group sections. draw is overridden without calling super, so neither
 * background nor content is painted, yet the view still takes its measured space.
 */
package com.landerex.framework.recyclerview.adapter.module.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class ModuleGroupSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsModuleMView<Any>(context, attrs, defStyleAttr) {

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        // Nothing is drawn for a group section.
    }
}
