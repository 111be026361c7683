/*
 * Subclasses supply the row view and its holder for each view type; the adapter keeps the items
 * and passes each one to its holder on bind.
 */
package com.landerex.framework.utils.debug.explorer.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over dataList whose rows come from onCreateItemView and are bound by their binder. */
abstract class AbsRecyclerAdapter<B : AbsViewBinder<T>, T>(context: Context?) : RecyclerView.Adapter<B>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val dataList: MutableList<T> = mutableListOf()

    abstract fun onCreateItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View

    abstract fun onCreateViewBinder(view: View, viewType: Int): B

    fun setData(data: Collection<T>) {
        // Copies the items, so later changes to the passed collection don't reach the list; every
        // row is then redrawn.
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The same viewType goes to both the view and the binder, so both can branch on it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): B {
        return onCreateViewBinder(onCreateItemView(inflater, parent, viewType), viewType)
    }

    override fun onBindViewHolder(holder: B, position: Int) {
        holder.bindData(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size
}
