/*
 * Inline image span that shows a grey placeholder, then swaps in a bitmap that Glide loads
 * asynchronously from the URL, and redraws the hosting TextView once it arrives. The constructor
 * starts the load. The Glide callbacks store the result in the drawable field. getDrawable prefers
 * that field over the placeholder, so draw always uses whichever image is current. Placeholder and
 * loaded images are both sized to the given width and height, and fall back to their intrinsic
 * size when a value is not positive.
 */
package app.text

import app.async.MainThreadExecutor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.widget.TextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.Glide
import com.landerex.framework.R
import com.bumptech.glide.request.transition.Transition

class GlideImageSpan(private val view: TextView, private val imageUrl: String, private val width: Int, private val height: Int) : ImageSpan(view.context.resources.getDrawable(R.drawable.default_picture_grey, null)) {
    private var drawable: Drawable? = null

    init {
        // The drawable field is still null here, so this returns the placeholder passed to
        // ImageSpan.
        val placeholder = getDrawable()

        // For example, width 0 and height 40 keep the intrinsic width and set the height to 40.
        placeholder.setBounds(
            0,
            0,
            if (width > 0) width else placeholder.intrinsicWidth,
            if (height > 0) height else placeholder.intrinsicHeight
        )

        Glide.with(view.context)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(bmp: Drawable?) {
                    drawable = bmp?.apply {
                        setBounds(
                            0,
                            0,
                            if (width > 0) width else intrinsicWidth,
                            if (height > 0) height else intrinsicHeight
                        )
                    }

                    // Posted to the main thread so the TextView redraws with the new drawable.
                    MainThreadExecutor.execute { view.invalidate() }
                }

                override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {
                    drawable = BitmapDrawable(view.context.resources, bmp).apply {
                        setBounds(
                            0,
                            0,
                            if (width > 0) width else intrinsicWidth,
                            if (height > 0) height else intrinsicHeight
                        )
                    }

                    MainThreadExecutor.execute { view.invalidate() }
                }

                override fun onLoadCleared(bmp: Drawable?) {
                    // When Glide passes null, getDrawable falls back to the placeholder.
                    drawable = bmp
                }
            })
    }

    override fun getDrawable(): Drawable {
        return drawable ?: super.getDrawable()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // bounds.bottom equals the drawable height because bounds start at 0. For example, top 0,
        // bottom 60 and height 40 give middleTop 10.
        val drawable = getDrawable()
        // Centre the drawable vertically between top and bottom
        val middleTop = (bottom - top - drawable.bounds.bottom) / 2 + top
        canvas.run {
            // save and restore keep the translation from affecting later drawing on the canvas.
            save()
            translate(x, middleTop.toFloat())
            drawable.draw(this)
            restore()
        }
    }
}
