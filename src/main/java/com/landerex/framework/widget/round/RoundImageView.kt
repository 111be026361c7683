/*
 * Reads the radii once at construction and clips every draw to a rounded rectangle the size of the
 * view. One Path and one RectF are reused, so drawing allocates nothing. When both radii are zero,
 * clipping is skipped and the image draws as a plain one.
 */
package com.landerex.framework.widget.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.landerex.framework.R

/**
 * An ImageView with rounded corners: xRadius/yRadius from the layout (RoundImageView styleable), notRound keeps
 * square corners; setCornerRadius sets them from code.
 */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var xRadius = 0f
    private var yRadius = 0f
    private val path = Path()
    private val rect = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        val notRound = typedArray.getBoolean(R.styleable.RoundImageView_notRound, false)
        xRadius = if (notRound) 0f else typedArray.getDimension(R.styleable.RoundImageView_xRadius, 0f)
        // yRadius defaults to xRadius, so setting xRadius alone gives circular corners; notRound
        // forces both to zero whatever the layout says.
        yRadius = if (notRound) 0f else typedArray.getDimension(R.styleable.RoundImageView_yRadius, xRadius)
        typedArray.recycle()
    }

    fun setCornerRadius(radiusX: Int, radiusY: Int) {
        xRadius = radiusX.toFloat()
        yRadius = radiusY.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (xRadius <= 0f && yRadius <= 0f) {
            super.onDraw(canvas)
            return
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, xRadius, yRadius, Path.Direction.CW)
        // Restoring to this save count undoes exactly this clip and leaves the canvas as it came
        // for whatever draws next.
        val save = canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
