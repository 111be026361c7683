/*
 * A bar view whose height and background color are set from the bound model each time onBind runs.
 */
package com.landerex.framework.recyclerview.adapter.module.views

import android.content.Context
import android.util.AttributeSet
import ui.module.model.ModuleSeparatorBarModel

class ModuleSeparatorBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsModuleMView<ModuleSeparatorBarModel>(context, attrs, defStyleAttr) {

    public override fun onBind(model: ModuleSeparatorBarModel) {
        super.onBind(model)
        // Layout params must already exist, as they do once the view is attached to a parent. If
        // they are null, writing the height throws.
        val layoutParams = this.layoutParams
        layoutParams.height = model.height
        setLayoutParams(layoutParams)

        setBackgroundColor(model.color)
    }
}
