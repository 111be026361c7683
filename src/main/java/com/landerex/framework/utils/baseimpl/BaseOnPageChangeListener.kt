/*
 * Implements every ViewPager page-change callback as a no-op, so an open subclass overrides only
 * the callbacks it needs.
 */
package com.landerex.framework.utils.baseimpl

import androidx.viewpager.widget.ViewPager

open class BaseOnPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }
}
