/*
 * An SVGA view that starts its animation on each window attach and stops it on detach, with
 * clearing on detach turned off.
 */
package com.landerex.framework.widget.svga

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView

class RecyclerViewSVGA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SVGAImageView(context, attrs) {

    override fun onAttachedToWindow() {
        super<SVGAImageView>.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super<SVGAImageView>.onDetachedFromWindow()
        stopAnimation()
    }

    init {
        this.setClearsAfterDetached(false)
    }
}
