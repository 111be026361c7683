/*
 * Paints a bitmap background clipped to a rounded rectangle the size of the view, then lets the
 * normal TextView drawing paint the text on top.
 */
package com.landerex.framework.widget

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RoundedCornerTextView: AppCompatTextView {
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = background
        // Only bitmap backgrounds get rounded corners; any other background is drawn normally. The
        // text is drawn on top in both cases.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val paint = Paint()
            paint.isAntiAlias = true
            // CLAMP extends the bitmap's edge pixels when the view is larger than the bitmap. The
            // bitmap is not scaled; it is drawn at its own pixel size from the top-left corner.
            val bitmapShader = BitmapShader(
                bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
            )
            paint.shader = bitmapShader
            // Both corner radii are 8 canvas pixels and are not scaled by screen density.
            canvas.drawRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                8f, 8f, paint
            )
        }
        super.onDraw(canvas)
    }
}
