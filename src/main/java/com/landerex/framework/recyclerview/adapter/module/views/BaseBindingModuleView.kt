/*
 * A FrameLayout that inflates a ViewBinding while it is being constructed and adds the binding's
 * root as a child. The inflation is timed in a trace section named after the subclass. Unlike the
 * other module bases, bind always calls onBindData and passes whether the data differs by equals
 * from the previous value.
 */
package com.landerex.framework.recyclerview.adapter.module.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.TraceCompat
import androidx.viewbinding.ViewBinding
import module.ModuleBindable

abstract class BaseBindingModuleView<VB : ViewBinding, T : Any> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ModuleBindable<T> {
    lateinit var binding: VB
    var data: T? = null

    /**
     * createBinding runs from this superclass init, before the subclass's own property
     * initializers, so implementations must not read the subclass's fields.
     */
    init {
        TraceCompat.beginSection("inflate:" + javaClass.simpleName)
        val layoutInflater = LayoutInflater.from(context)
        binding = this.inflateBinding(layoutInflater)
        addView(binding.root)
        TraceCompat.endSection()
    }

    fun inflateBinding(inflater: LayoutInflater): VB {
        return createBinding(inflater)
    }

    abstract fun createBinding(inflater: LayoutInflater): VB

    override fun bind(data: T) {
        val hasChanged = this.data != data //判断一样
        this.data = data
        onBindData(data, hasChanged)
    }

    abstract fun onBindData(data: T, hasChanged: Boolean)
}
