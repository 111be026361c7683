package com.landerex.framework.recyclerview.adapter.module.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ui.module.model.ModuleDividerModel

class ModuleDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsModuleView<ModuleDividerModel>(context, attrs, defStyleAttr) {
    private val divider: View = View(context)

    init {
        // The divider fills the view inside its padding.
        addView(this.divider, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    public override fun onBind(model: ModuleDividerModel) {
        super.onBind(model)
        // Layout params must already be set, as they are once attached; a null value throws.
        val layoutParams = layoutParams
        layoutParams.height = model.height
        setLayoutParams(layoutParams)

        // Relative padding insets the divider from start and end, mirrored in right-to-left
        // layouts.
        setPaddingRelative(model.start, getPaddingTop(), model.end, getPaddingBottom())

        divider.setBackgroundColor(model.color)
    }
}
