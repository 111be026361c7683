/*
 * Keeps the SVGA drawable across detach and reattach. Detaching saves the current drawable and
 * sets a flag; attaching while not animating puts the saved drawable back and restarts the
 * animation.
 */
package com.landerex.framework.widget.svga

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADrawable

class SVGAImageViewPlus @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SVGAImageView(context, attrs) {

    private var svgaDrawable: SVGADrawable? = null

    private var restoreOnAttach = false

    override fun onAttachedToWindow() {
        super<SVGAImageView>.onAttachedToWindow()
        if (restoreOnAttach) {
            // Restores only when isAnimating is false; otherwise the flag stays set.
            if (!isAnimating) {
                restoreDrawable()
                restoreOnAttach = false
            }
        }

    }

    override fun onDetachedFromWindow() {
        // Kept before super, which may clear the view's drawable.
        svgaDrawable = drawable as? SVGADrawable
        super<SVGAImageView>.onDetachedFromWindow()
        restoreOnAttach = true
    }


    /**
     * 恢复图片
     */
    fun restoreDrawable() {
        // Does nothing when no SVGADrawable was saved, for example before the first detach or when
        // the drawable was of another type.
        svgaDrawable?.let {
            this.setImageDrawable(it)
            startAnimation()
        }
    }
}
