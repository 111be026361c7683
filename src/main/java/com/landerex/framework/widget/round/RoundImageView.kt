package com.landerex.framework.widget.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose picture is clipped to rounded corners (no rounding until setCornerRadius is called).
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private var radiusX = 0f
    private var radiusY = 0f
    private val clipPath = Path()
    private val rect = RectF()

    fun setCornerRadius(radiusX: Int, radiusY: Int) {
        this.radiusX = radiusX.toFloat()
        this.radiusY = radiusY.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (radiusX > 0f || radiusY > 0f) {
            clipPath.reset()
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.addRoundRect(rect, radiusX, radiusY, Path.Direction.CW)
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
