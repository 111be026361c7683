/*
 * Links a ViewPager2 to a MagicIndicator by forwarding the pager's three page-change callbacks to
 * it unchanged.
 */
package com.landerex.framework.widget.indicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object MagicIndicatorHelper {
    /**
     * Passes the pager's page events on to the indicator, so it follows swipes.
     */
    fun bind(magicIndicator: MagicIndicator?, viewPager: ViewPager2?) {
        // A null on either side does nothing, so callers may pass views they have not found.
        if (magicIndicator == null || viewPager == null) {
            return
        }
        // Each call adds a new callback, which the pager keeps, holding the indicator, for as long
        // as the pager lives.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
