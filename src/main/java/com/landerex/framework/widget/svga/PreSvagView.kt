/*
 * Stacks two full-size children in a RelativeLayout, a background image with 8dp rounded corners
 * and an SVGA animation view, both stretched with FIT_XY.
 */
package com.landerex.framework.widget.svga

import util.UiUtils
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.landerex.framework.widget.round.RoundImageView

class PreSvagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    var bgView = RoundImageView(context)
    var svgaView = SVGAImageViewPlus(context)
    init {
        svgaView.scaleType = ImageView.ScaleType.FIT_XY
        bgView.scaleType = ImageView.ScaleType.FIT_XY
        bgView.setCornerRadius(UiUtils.dpToPx(8), UiUtils.dpToPx(8))
        addView(bgView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added second, so it draws above the background image.
        addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
