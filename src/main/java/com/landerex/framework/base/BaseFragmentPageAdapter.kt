/*
 * Supplies ViewPager2 with pages from a list of fragment instances the caller provides.
 */
package com.landerex.framework.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseFragmentPageAdapter<T : Fragment>(fragment: Fragment): FragmentStateAdapter(fragment) {
    @JvmField
    var fragments: MutableList<T> = mutableListOf()
    /**
     * Keeps the caller's list itself, not a copy, and returns this for chaining; it does not
     * notify the adapter of the change.
     */
    fun setFragments(data: MutableList<T>): BaseFragmentPageAdapter<T>{
        this.fragments = data
        return this
    }
    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the stored instance instead of creating a new fragment for the position.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
