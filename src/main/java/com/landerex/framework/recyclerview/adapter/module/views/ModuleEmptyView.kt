/*
 * A spacer view whose height comes from the bound model. onBind resizes its layout params and
 * onDraw paints nothing.
 */
package com.landerex.framework.recyclerview.adapter.module.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import ui.module.model.ModuleEmptyModel

class ModuleEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsModuleMView<ModuleEmptyModel>(context, attrs, defStyleAttr) {

    override fun onBind(model: ModuleEmptyModel) {
        super.onBind(model)

        // The cast needs margin-capable params, such as RecyclerView.LayoutParams. Null params or
        // another params type throw here.
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.height = model.height
        // Assigning the params again requests a layout, so the new height takes effect.
        this.layoutParams = layoutParams
    }

    override fun onDraw(canvas: Canvas) {
    }
}
