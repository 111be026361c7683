package com.landerex.framework.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseFragmentPageAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    @JvmField
    var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Keeps the caller's list as it is, not a copy. The adapter is not notified of the change.
     */
    fun setFragments(data: MutableList<Fragment>): BaseFragmentPageAdapter{
        this.fragments = data
        return this
    }
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
