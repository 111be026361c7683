/*
 * Adapts a plain list of items to RecyclerView by forwarding view typing, view creation, binding
 * and lifecycle callbacks to a ModuleAdapterDelegate. The delegate reads the same list through a
 * ModuleDataSource by index, so it always sees the current contents of items. Each callback
 * obtains the delegate through moduleDelegate, so a subclass can supply another one by overriding
 * it. On attach, the adapter also applies the delegate's per-type limits to the recycled view
 * pool.
 */
package com.landerex.framework.recyclerview.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landerex.framework.recyclerview.adapter.module.base.ModuleAdapterDelegate
import module.ModuleDataSource
import module.ModuleTypeProvider

open class RecyclerModuleAdapter(private val enabled: Boolean) : 
    RecyclerView.Adapter<RecyclerModuleAdapter.MCommonViewHolder>(), ModuleTypeProvider {

    class MCommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Backing data; edits here need a matching notify call before RecyclerView redraws.
     */
    val items = mutableListOf<Any>()

    private val delegate =
        ModuleAdapterDelegate(this, object : ModuleDataSource {
            override val count: Int
                get() = items.size

            /**
             * getOrNull returns null for an out-of-range position instead of throwing.
             */
            override fun getItem(position: Int): Any? {
                return items.getOrNull(position)
            }
        })

    constructor() : this(false)

    var itemClickListener: ((item: Any?, position: Int) -> Unit)? = null

    override fun getHeaderCount(): Int {
        return 0
    }

    override fun getGroupViewType(groupType: String, position: Int): Int {
        return moduleDelegate().getGroupViewType(groupType, position)
    }

    override fun getGroupType(position: Int): String {
        return moduleDelegate().getGroupType(position)
    }

    open fun moduleDelegate(): ModuleAdapterDelegate {
        return delegate
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return moduleDelegate().getItemViewType(position)
    }

    override fun onBindViewHolder(holder: MCommonViewHolder, position: Int) {
        // A position with no item leaves the holder unbound instead of throwing.
        val item = items.getOrNull(position) ?: return
        holder.itemView.also {
            moduleDelegate().bindView(it, item, position, itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MCommonViewHolder {
        // The delegate builds the view for the type, then receives the new holder and this adapter
        // to finish setting it up.
        return MCommonViewHolder(moduleDelegate().createView(parent, viewType)).also {
            it.itemView.also { itemView ->
                moduleDelegate().onViewHolderCreated(itemView, it, viewType, this)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: MCommonViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.also {
            moduleDelegate().onViewAttachedToWindow(it, holder.layoutPosition)
        }
    }

    override fun onViewDetachedFromWindow(holder: MCommonViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.also {
            moduleDelegate().onViewDetachedFromWindow(it)
        }
    }

    override fun onViewRecycled(holder: MCommonViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.also {
            moduleDelegate().onViewRecycled(it)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        moduleDelegate().onAttachedToRecyclerView(recyclerView)

        // Each pair is a view type and the maximum number of spare views kept for it; for example,
        // (3, 10) lets the pool keep up to ten unused views of type 3 for reuse.
        moduleDelegate().getRecycledPoolSizes().forEach {
            val type = it.first
            val maxSize = it.second
            moduleDelegate().log("setMaxRecycledViews type:$type, maxSize:$maxSize")
            recyclerView.recycledViewPool.setMaxRecycledViews(type, maxSize)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        moduleDelegate().onDetachedFromRecyclerView()
    }
}
