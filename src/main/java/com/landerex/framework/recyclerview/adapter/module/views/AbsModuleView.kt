/*
 * A FrameLayout base for module views. bind saves the data and calls onBind only when it is
 * unequal to the stored value.
 */
package com.landerex.framework.recyclerview.adapter.module.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import module.ModuleBindable

abstract class AbsModuleView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context,attrs,defStyleAttr),ModuleBindable<T> {
    /**
     * Starts null, so the first non-null bind always triggers onBind.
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
