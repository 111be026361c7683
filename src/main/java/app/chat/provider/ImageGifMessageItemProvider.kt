/*
 * Shows GIF chat messages as rounded images without a bubble, sizing each one's on-screen box from
 * the decoded GIF. When a row is bound, the image URI from the content goes to Glide. Once the GIF
 * is ready, its intrinsic width and height go to adjustSize. That method fits them into the
 * minSize–maxSize range, keeping the aspect ratio where it can, and writes the result to both the
 * image view and its container. A failed load shrinks the image view to a small square that shows
 * an error drawable chosen by message direction.
 */
package app.chat.provider

import util.UiUtils
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.drabetor.jieyu.utils.im.message.ImageGifMessageContent
import io.rong.imkit.IMCenter
import io.rong.imkit.R
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.picture.tools.ScreenUtils
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import kotlin.math.min

class ImageGifMessageItemProvider : BaseMessageItemProvider<ImageGifMessageContent>() {
    private val TAG = "ImageGifMessageItemProvider"

    /**
     * These bounds are in the units later passed to UiUtils.dpToPx. Their ratio maxSize/minSize
     * (2.4) is also the widest aspect ratio adjustSize keeps before it clamps the short side.
     */
    private val defaultMinSize = 100
    private val defaultMaxSize = 240
    private var minSize = defaultMinSize
    private var maxSize = defaultMaxSize

    /**
     * Turns off the bubble, progress, read-state and warning decorations for every item this
     * provider draws.
     */
    init {
        mConfig.showContentBubble = false
        mConfig.showProgress = false
        mConfig.showReadState = false
        mConfig.showWarning = false
    }

    override fun bindMessageContentViewHolder(holder: ViewHolder?, contentHolder: ViewHolder?, content: ImageGifMessageContent?, message: UiMessage?, position: Int, messages: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?) {
        // Nothing is loaded when the content is null or its imageUri is null or blank.
        val mContent = content ?: return
        val imageUri = mContent.imageUri
        if (imageUri.isNullOrBlank()) return
        val imageview = holder!!.getView<ImageView>(R.id.rc_image_gif)
        loadGif(imageview, imageUri, message, holder)
    }

    private fun loadGif(imageview: ImageView, imageUri: String, message: UiMessage?, holder: ViewHolder, resizeLayout: Boolean = true) {
        // Corners are rounded by 6 dp. The original-size override makes Glide decode at source
        // size, so the intrinsic dimensions read in adjustSize are those of the GIF itself.
        val requestOptions =
            RequestOptions.bitmapTransform(RoundedCorners(ScreenUtils.dip2px(
                IMCenter.getInstance().context, 6F)))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        Glide.with(imageview).asGif()
            .load(imageUri)
            .error(if (message!!.message.messageDirection == Message.MessageDirection.SEND) R.drawable.img_failure_m else R.drawable.img_failure_me)
            .apply(requestOptions)
            .listener(object : RequestListener<GifDrawable> {
                // Sets the view to a 35 dp square so the error drawable doesn't take the last
                // layout size. Returning false lets Glide still put the error drawable into the
                // target.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                    mConfig.showWarning = true
                    val lp = imageview.layoutParams
                    lp.height = ScreenUtils.dip2px(imageview.context, 35f)
                    lp.width = ScreenUtils.dip2px(imageview.context, 35f)
                    imageview.layoutParams = lp

                    return false
                }

                override fun onResourceReady(drawable: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    mConfig.showWarning = true
                    // resizeLayout defaults to true, so every bind from
                    // bindMessageContentViewHolder resizes. Returning false lets Glide set the GIF
                    // on the view as usual.
                    if (resizeLayout) {
                        adjustSize(holder, drawable)
                    }
                    return false
                }
            }).into(imageview)
    }

    /**
     * Picks one of three cases from the intrinsic size. With minSize 100 and maxSize 240, a
     * 150x180 GIF is kept as is and a 480x300 one becomes 240x150, since its ratio 1.6 is within
     * 2.4.
     */
    private fun adjustSize(holder: ViewHolder, drawable: Drawable) {
        val rlImgContent = holder.getView<View>(R.id.rl_img_content)
        val imageView = holder.getView<ImageView>(R.id.rc_image_gif)
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val targetWidth: Int
        val targetHeight: Int

        if (intrinsicWidth < minSize || intrinsicHeight < minSize) {

            // In the small case the shorter side is raised to minSize, the other is scaled, and
            // the result is capped at maxSize. A 50x200 GIF would get height 400, capped to
            // 100x240, and a 200x50 one becomes 240x100. Equal sides take the else branch.
            if (intrinsicWidth < intrinsicHeight) { //竖着的图片,宽度给 minSize,高度按比例调整
                targetWidth = minSize
                var realHeight = (targetWidth * 1f / intrinsicWidth * intrinsicHeight).toInt()
                targetHeight = min(realHeight, maxSize);
            } else { //横着的图片,高度给 minSize,宽度按比例调整
                targetHeight = minSize
                var realWidth = (targetHeight * 1f / intrinsicHeight * intrinsicWidth).toInt()
                targetWidth = min(realWidth, maxSize);

            }
        } else if (intrinsicWidth >= maxSize || intrinsicHeight >= maxSize) {
            if (intrinsicWidth > intrinsicHeight) { //横着的图片,宽度给最大尺寸，高度按比例缩小
                targetWidth = maxSize
                val realHeight = (targetWidth * 1f / intrinsicWidth * intrinsicHeight);
                // Checks the ratio against 2.4. A 1000x200 GIF has ratio 5, so its scaled height
                // of 48 is replaced by minSize, giving 240x100 with a stretched aspect.
                if (intrinsicWidth * 1f / intrinsicHeight <= maxSize.toFloat() / minSize) { // 保证高度在限定范围之间
                    targetHeight = realHeight.toInt()
                } else { // 如果按比例的高度不符合，就取最小高度 minSize ， 也是保证指定的长宽比 maxSize/minSize
                    targetHeight = minSize
                }
            } else {//竖着的超大图片,高度给最大尺寸，宽度按比例缩小 maxSize/minSize
                // Applies the same rule turned on its side. A square GIF at or above maxSize lands
                // here and becomes maxSize by maxSize.
                targetHeight = maxSize
                val realWidth = targetHeight * 1f / intrinsicHeight * intrinsicWidth;
                if (intrinsicHeight * 1f / intrinsicWidth <= maxSize.toFloat() / minSize) { // 保证宽度在限定范围之间
                    targetWidth = realWidth.toInt()
                } else {// 如果按比例的宽度不符合，就取最小宽度 minSize ， 也是保证指定的长宽比 maxSize/minSize
                    targetWidth = minSize
                }
            }
        } else {
            // 尺寸在限定范围之内，保持原始尺寸
            targetWidth = intrinsicWidth
            targetHeight = intrinsicHeight
        }

        //宽度在 minSize到 maxSize中间
        val rcImageParams = imageView?.getLayoutParams() as RelativeLayout.LayoutParams
        // The image view and its container get the same size so the container matches the GIF
        // exactly. The cast requires the image view's layout params to be
        // RelativeLayout.LayoutParams.
        rcImageParams.width = UiUtils.dpToPx(targetWidth)
        rcImageParams.height = UiUtils.dpToPx(targetHeight)
        imageView?.setLayoutParams(rcImageParams)

        val rlImgContentParams = rlImgContent?.getLayoutParams()
        rlImgContentParams!!.width = UiUtils.dpToPx(targetWidth)
        rlImgContentParams!!.height = UiUtils.dpToPx(targetHeight)
        rlImgContent?.setLayoutParams(rlImgContentParams)
    }


    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.rc_image_gif_message_item, parent, false)
        return ViewHolder(parent.context, view)
    }


    override fun getSummarySpannable(context: Context?, content: ImageGifMessageContent?): Spannable {
        // Every GIF message gets the same fixed summary text, whatever its content.
        return SpannableString("[图片]")
    }


    override fun onItemClick(holder: ViewHolder?, content: ImageGifMessageContent?, message: UiMessage?, position: Int, messages: List<UiMessage?>?, listener: IViewProviderListener<UiMessage?>?): Boolean {
        return false
    }


    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // Content with isDestruct set is not claimed by this provider.
        return messageContent is ImageGifMessageContent && !messageContent.isDestruct
    }


}
