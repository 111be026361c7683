/*
 * Base holder for AbsRecyclerAdapter rows.
 */
package com.landerex.framework.utils.debug.explorer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder that finds its views once (initViews) and binds one item (bindData). */
abstract class AbsViewBinder<T>(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    /**
     * This runs in the superclass constructor, before any subclass property initializers, so
     * initViews must not rely on them.
     */
    init {
        @Suppress("LeakingThis")
        initViews()
    }

    abstract fun initViews()

    abstract fun bindData(entry: T)

    fun getView(id: Int): View? = itemView.findViewById(id)
}
