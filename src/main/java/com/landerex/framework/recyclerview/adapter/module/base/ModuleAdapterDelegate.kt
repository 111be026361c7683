/*
 * Assigns view types to adapter positions and builds and binds the item views of a module list. A
 * position, shifted past the headers, picks an item from the data source; its class name is the
 * group type, and that type's index in groupTypes is the view type that createView reads back to
 * choose the view class. The open methods are empty lifecycle hooks for subclasses.
 */
package com.landerex.framework.recyclerview.adapter.module.base

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landerex.framework.recyclerview.adapter.module.views.ModuleDividerView
import com.landerex.framework.recyclerview.adapter.module.views.ModuleEmptyView
import com.landerex.framework.recyclerview.adapter.module.views.ModuleGroupSectionView
import com.landerex.framework.recyclerview.adapter.module.views.ModuleSeparatorBarView
import module.ModuleBindable
import module.ModuleDataSource
import module.ModuleTypeProvider
import ui.module.model.ModuleDividerModel
import ui.module.model.ModuleEmptyModel
import ui.module.model.ModuleSeparatorBarModel

/**
 * An item's group type is its class name, and each group type gets the next view type on first
 * sight. Views are the module views of the models; other items get a ModuleGroupSectionView.
 */
open class ModuleAdapterDelegate(
    private val typeProvider: ModuleTypeProvider,
    private val dataSource: ModuleDataSource
) {
    /**
     * Group types in the order they were first seen; an entry's index is its view type, and the
     * list only grows.
     */
    private val groupTypes = mutableListOf<String>()

    /**
     * With one header, position 3 reads item 2; a missing item yields the empty group type, which
     * then gets a view type of its own.
     */
    fun getGroupType(position: Int): String =
        dataSource.getItem(position - typeProvider.getHeaderCount())?.javaClass?.name ?: ""

    /**
     * The position is unused. Seeing a divider model, then an empty model, then a divider again
     * gives 0, 1, 0.
     */
    fun getGroupViewType(groupType: String, position: Int): Int {
        if (groupType !in groupTypes) groupTypes.add(groupType)
        return groupTypes.indexOf(groupType)
    }

    /**
     * Both steps go through the type provider, so view types match groupTypes only when the
     * provider routes back to this delegate.
     */
    fun getItemViewType(position: Int): Int =
        typeProvider.getGroupViewType(typeProvider.getGroupType(position), position)

    /**
     * The view gets its layout params here, since the module views read them when bound.
     */
    fun createView(parent: ViewGroup, viewType: Int): View {
        val context = parent.context
        // An index that is not in groupTypes gives null, and so a ModuleGroupSectionView.
        val view = when (groupTypes.getOrNull(viewType)) {
            ModuleDividerModel::class.java.name -> ModuleDividerView(context)
            ModuleEmptyModel::class.java.name -> ModuleEmptyView(context)
            ModuleSeparatorBarModel::class.java.name -> ModuleSeparatorBarView(context)
            else -> ModuleGroupSectionView(context)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    @Suppress("UNCHECKED_CAST")
    fun bindView(view: View, item: Any, position: Int, listener: ((item: Any?, position: Int) -> Unit)?) {
        (view as? ModuleBindable<Any>)?.bind(item)
        if (listener != null) {
            view.setOnClickListener { listener(item, position) }
        }
    }

    open fun onViewHolderCreated(view: View, holder: RecyclerView.ViewHolder, viewType: Int, adapter: RecyclerView.Adapter<*>) {
    }

    open fun onViewAttachedToWindow(view: View, position: Int) {
    }

    open fun onViewDetachedFromWindow(view: View) {
    }

    open fun onViewRecycled(view: View) {
    }

    open fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    open fun onDetachedFromRecyclerView() {
    }

    /**
     * Pairs of view type and the number of its views the pool keeps; none by default.
     */
    open fun getRecycledPoolSizes(): List<Pair<Int, Int>> = emptyList()

    fun log(message: String) {
        Log.d("ModuleAdapterDelegate", message)
    }
}
