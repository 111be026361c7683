/*
 * Shows a horizontal strip of rounded thumbnails built from a list of URL strings. Construction
 * inflates the layout, attaches a horizontal LinearLayoutManager and a PicturePreviewAdapter to
 * the inner RecyclerView, reads sizing attributes from XML, then copies them into the adapter.
 * Callers then push strings through setPictureData and get taps through setOnItemClickListener,
 * both of which do nothing while the adapter is null. For each item the adapter turns the string
 * into an image request and sets the thumbnail's dp size and margins.
 */
package com.landerex.framework.recyclerview

import app.image.loadRounded
import util.UiUtils
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.landerex.framework.R
import ext.imageUrl
import kotlinx.android.synthetic.main.item_picture_preview.view.imageViewPicture

class PicturePreview constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defaultStyle: Int
) : LinearLayout(context, attributeSet, defaultStyle) {

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Created in init and kept so that later data and listener calls reach the same adapter the
     * RecyclerView holds.
     */
    private var adapter: PicturePreviewAdapter? = null

    private fun <T : View> Int.findCachedView(): T? {
        val view = viewCache[this]
        return when {
            view != null -> view as? T
            else -> {
                val target = findViewById<T>(this) ?: return null
                viewCache[this] = target
                target
            }
        }
    }

    /**
     * These dp values are filled by applyStyleAttributes and copied into the adapter once, at the
     * end of init.
     */
    private var imageWidth = 0

    private var imageHeight = 0

    private var imageMarginStart = 0

    private var imageMarginTop = 0

    private var imageMarginEnd = 0

    private var imageMarginBottom = 0

    private var imageRadius = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    private fun applyStyleAttributes(context: Context, set: AttributeSet?, defStyleAttr: Int) {
        // With no attribute set nothing is read, so every field keeps its initial 0.
        if (null == set) return

        val typedArray: TypedArray = context.obtainStyledAttributes(
            set,
            R.styleable.PicturePreview,
            defStyleAttr,
            -1
        )
        // Width and height fall back to 88 and radius to 8 when the attribute is absent; margins
        // fall back to their current value, 0.
        imageWidth = typedArray.getInteger(R.styleable.PicturePreview_imageViewWidth, 88)
        imageHeight = typedArray.getInteger(R.styleable.PicturePreview_imageViewHeight, 88)
        imageMarginStart =
            typedArray.getInteger(R.styleable.PicturePreview_marginStart, imageMarginStart)
        imageMarginTop = typedArray.getInteger(R.styleable.PicturePreview_marginTop, imageMarginTop)
        imageMarginEnd = typedArray.getInteger(R.styleable.PicturePreview_marginEnd, imageMarginEnd)
        imageMarginBottom =
            typedArray.getInteger(R.styleable.PicturePreview_marginBottom, imageMarginBottom)
        imageRadius = typedArray.getInteger(R.styleable.PicturePreview_radius, 8)
        // TypedArray instances are pooled, so this one is released right after reading and not
        // touched again.
        typedArray.recycle()
    }

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.layout_picture_preview, this)

        adapter = PicturePreviewAdapter()
        // The double-bang throws during construction if layout_picture_preview has no recyclerView
        // id.
        R.id.recyclerView.findCachedView<RecyclerView>()!!.apply {
            layoutManager = LinearLayoutManager(this.context).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = this@PicturePreview.adapter
        }
        // Attributes are read after the adapter is attached, so they reach it only through the
        // copy below, which runs before any data can be set.
        applyStyleAttributes(context, attributeSet, defaultStyle)
        adapter?.apply {
            imageWidth = this@PicturePreview.imageWidth
            imageHeight = this@PicturePreview.imageHeight
            imageMarginStart = this@PicturePreview.imageMarginStart
            imageMarginTop = this@PicturePreview.imageMarginTop
            imageMarginEnd = this@PicturePreview.imageMarginEnd
            imageMarginBottom = this@PicturePreview.imageMarginBottom
            imageRadius = this@PicturePreview.imageRadius
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        adapter?.setOnItemClickListener(listener)
    }

    fun setPictureData(data: MutableList<String>) {
        // Replaces the thumbnails shown with these URL strings.
        adapter?.setNewInstance(data)
    }

    class PicturePreviewAdapter : BaseQuickAdapter<String, BaseHolder>(
        R.layout.item_picture_preview, null
    ) {
        var imageWidth = 88

        var imageHeight = 88

        var imageMarginStart = 0

        var imageMarginTop = 0

        var imageMarginEnd = 0

        var imageMarginBottom = 0

        var imageRadius = 8

        /**
         * Runs for each bound row: loads the URL built by imageUrl with fixed arguments, rounds
         * corners by imageRadius converted to pixels, and uses the same grey drawable for both
         * placeholder and error.
         */
        override fun convert(holder: BaseHolder, item: String) {
            holder.containerView.apply {
                imageViewPicture.loadRounded(
                    item.imageUrl(1, 200, null, 100),
                    UiUtils.dpToPx(imageRadius),
                    R.drawable.default_picture_grey,
                    R.drawable.default_picture_grey
                )
                val params = imageViewPicture.layoutParams as? LinearLayout.LayoutParams
                params?.apply {
                    width = UiUtils.dpToPx(imageWidth)
                    height = UiUtils.dpToPx(imageHeight)
                    // The first item gets no margins and each later item gets the configured ones;
                    // for example, with marginStart 8 only positions 1 and up are inset 8 dp at
                    // the start, so the strip begins flush. The else branch is needed because a
                    // recycled holder may still carry margins from a later position.
                    if (holder.layoutPosition > 0) {
                        setMargins(
                            UiUtils.dpToPx(imageMarginStart),
                            UiUtils.dpToPx(imageMarginTop),
                            UiUtils.dpToPx(imageMarginEnd),
                            UiUtils.dpToPx(imageMarginBottom)
                        )
                    } else {
                        setMargins(0, 0, 0, 0)
                    }
                }
                // Assigning layoutParams again requests a layout, so the new size and margins take
                // effect.
                imageViewPicture.layoutParams = params
            }
        }
    }
}
