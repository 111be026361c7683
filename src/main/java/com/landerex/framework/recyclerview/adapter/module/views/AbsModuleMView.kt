/*
 * A plain View version of the module base. It is open rather than abstract, so it can be used as
 * is. onBind runs only when bound data differs by equals from the last value.
 */
package com.landerex.framework.recyclerview.adapter.module.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import module.ModuleBindable

open class AbsModuleMView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), ModuleBindable<T> {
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
