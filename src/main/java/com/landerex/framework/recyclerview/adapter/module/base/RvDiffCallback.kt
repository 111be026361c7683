/*
 * Diffs two lists for DiffUtil using plain equality. Assign both oldList and newList before the
 * diff runs, because reading an unset lateinit property throws.
 */
package com.landerex.framework.recyclerview.adapter.module.base

import androidx.recyclerview.widget.DiffUtil
import collections.ListUtils

class RvDiffCallback : DiffUtil.Callback() {
    lateinit var oldList: List<Any>
    lateinit var newList: List<Any>

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Identity and content both use equals. So an item whose equals result changes is reported as
     * removed and inserted, not as changed in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = ListUtils.getItem(oldList, oldItemPosition)
        val newItem = ListUtils.getItem(newList, newItemPosition)
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = ListUtils.getItem(oldList, oldItemPosition)
        val newItem = ListUtils.getItem(newList, newItemPosition)
        return oldItem == newItem
    }
}
