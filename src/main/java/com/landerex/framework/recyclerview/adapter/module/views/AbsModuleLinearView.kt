/*
 * A LinearLayout base for module views. bind stores the data and calls onBind only when the new
 * data differs by equals from the stored value, so rebinding an equal item skips work.
 */
package com.landerex.framework.recyclerview.adapter.module.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import module.ModuleBindable

abstract class AbsModuleLinearView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context,attrs,defStyleAttr),ModuleBindable<T> {
    /**
     * Starts null, so the first bind of any non-null value always reaches onBind.
     */
    var data: T? = null

    override fun bind(data: T) {
        if (this.data != data) {
            this.data = data
            onBind(data)
        }
    }

    open fun onBind(data: T) {
    }
}
