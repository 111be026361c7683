/*
 * Shrinks ViewPager pages as they move away from the centre, always scaling height and scaling
 * width only when scaleHorizontal is true.
 */
package com.landerex.framework.widget.viewpager

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * @property scaleHorizontal 是否要处理宽
 */
class GalleryTransformer @JvmOverloads constructor(private var scaleHorizontal: Boolean = true) : ViewPager.PageTransformer {

    private val maxScale = 1.0f
    private val minScale = 0.9f

    override fun transformPage(page: View, position: Float) {
        // Scale falls linearly from 1.0 at position 0 to 0.9 at one page away and stays at 0.9
        // beyond that; position 0.5 gives 0.95.
        val effectivePosition = position.coerceIn(-1.0f, 1.0f)

        val absolutePosition = if (effectivePosition < 0f) {
            1f + effectivePosition
        } else {
            1f - effectivePosition
        }

        val effectiveScale = minScale + absolutePosition * ((maxScale - minScale) / 1f)

        if (scaleHorizontal) {
            page.scaleX = effectiveScale
        }

        page.scaleY = effectiveScale
    }
}
