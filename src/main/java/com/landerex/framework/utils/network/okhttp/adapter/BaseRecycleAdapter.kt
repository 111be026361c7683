/*
 * A RecyclerView adapter that inflates one layout for every row and leaves filling the row to the
 * subclass's bindItem. setData replaces the whole list and redraws all rows. On each bind the
 * row's click and long-click handlers are set again. They forward the row's position to whichever
 * listener is registered when the click happens, so listeners may be set before or after the data.
 */
package com.landerex.framework.utils.network.okhttp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.copydialog.OnItemClickListener
import app.copydialog.OnItemLongClickListener
import com.landerex.framework.utils.network.okhttp.ui.BaseViewHolder

/**
 * A list of one layout per row; subclasses bind each row's data.
 */
abstract class BaseRecycleAdapter<T>(private val context: Context, private val layoutId: Int) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Null elements are kept as given and reach bindItem as null.
     */
    private val items = mutableListOf<T?>()
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null

    abstract fun bindItem(holder: BaseViewHolder?, data: T?)

    fun setData(data: List<T?>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener) {
        onItemLongClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindItem(holder, items[position])
        // bindingAdapterPosition is read when the click happens, not when the row was bound, so a
        // row moved since binding reports where it is now.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it, holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            // With no long-click listener registered, the press is reported as not handled
            // (false).
            onItemLongClickListener?.onItemLongClick(it, holder.bindingAdapterPosition) ?: false
        }
    }
}
