/*
 * Renders chat messages that carry an ExpressionImageMessageContent as a bare image loaded from
 * the content's imageUri. The constructor hides the bubble, progress, read state and warning. Each
 * bind runs bindMessageContentViewHolder, then loadImage, which starts a Glide request. When the
 * image is ready, resizeContent sizes the image view and its container from the drawable's
 * intrinsic size. A failed load shrinks the view to a small square and shows a failure drawable.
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
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.drabetor.jieyu.utils.im.message.ExpressionImageMessageContent
import io.rong.imkit.IMCenter
import io.rong.imkit.R
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.picture.tools.ScreenUtils
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class ExpressionImageMessageItemProvider : BaseMessageItemProvider<ExpressionImageMessageContent>() {

    private val TAG: String = "ExpressionImageMessageItemProvider"

    /**
     * mConfig comes from the base provider and holds the display flags for every message this
     * provider draws; these flags turn off the usual chrome around the image.
     */
    init {
        mConfig.showContentBubble = false
        mConfig.showProgress = false
        mConfig.showReadState = false
        mConfig.showWarning = false
    }


    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        contentHolder: ViewHolder?,
        content: ExpressionImageMessageContent?,
        message:  UiMessage?,
        position: Int,
        group: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // With null content or a blank URI the method returns before any view lookup, so nothing
        // is loaded for that bind.
        if (null == content) {
            return
        }
        val uri = content.imageUri
        if (uri.isNullOrBlank()) {
            return
        }
        // holder must be non-null here, or the !! throws; contentHolder is not used.
        val ivGifImage = holder!!.getView<ImageView>(R.id.rc_image_gif)
        loadImage(ivGifImage, content.imageUri, message, holder)
    }

    /**
     * isResize defaults to true, and the only call passes no value, so resizeContent runs after
     * every successful load.
     */
    private fun loadImage(
        gifImageView: ImageView,
        uri: String,
        uiMessage: UiMessage?,
        holder: ViewHolder, isResize: Boolean = true
    ) {
        // The corner radius is 6dp, converted to pixels through the IM context rather than the
        // view's context.
        val cornersTransform: RoundedCorners = RoundedCorners(
            ScreenUtils.dip2px(IMCenter.getInstance().context, 6f))
        // Overriding to SIZE_ORIGINAL makes Glide decode at the source's own size instead of the
        // view's size, so the intrinsic sizes that resizeContent reads come from the image itself.
        val options = RequestOptions.bitmapTransform(cornersTransform).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        // uiMessage must be non-null; the error drawable depends on direction: SEND gives
        // img_failure_m, any other direction gives img_failure_me.
        Glide.with(gifImageView).load(uri)
            .error(if (uiMessage!!.message.messageDirection == Message.MessageDirection.SEND) R.drawable.img_failure_m else R.drawable.img_failure_me)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Both callbacks return false, so Glide still applies its own result to the
                    // target. On failure that result is the error drawable, shown in the 35dp
                    // square set here.
                    mConfig.showWarning = true
                    val lp = gifImageView.layoutParams
                    lp.height = ScreenUtils.dip2px( gifImageView.getContext(), 35f)
                    lp.width = ScreenUtils.dip2px( gifImageView.getContext(), 35f)
                    gifImageView.layoutParams = lp
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    glideTarget: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    mConfig.showWarning = true
                    if(isResize){
                        resizeContent(holder,resource)
                    }
                    return false
                }
            }).into(gifImageView)
    }

    private val initialMaxSize: Int = 100
    private val initialMinSize: Int = 60
    private var minSize = initialMinSize
    private var maxSize = initialMaxSize

    /**
     * Fits the image into a box of 60 to 100 units per side and applies the result, read as dp, to
     * both the image view and rl_img_content. The image view must use RelativeLayout params, or
     * the cast throws.
     */
    private fun resizeContent(holder: ViewHolder, drawable: Drawable) {
        val rlImgContent = holder.getView<View>(R.id.rl_img_content)
        val ivGifImage = holder.getView<ImageView>(R.id.rc_image_gif)
        val initWidth = drawable.intrinsicWidth
        val initHeight = drawable.intrinsicHeight
        var width: Int
        var height: Int
        // If either side is under minSize, the shorter side becomes 60 and the other side is
        // scaled by the same factor, capped at 100. For example, 30x120 becomes 60 by min(240,
        // 100), which is 60x100.
        if (initWidth < minSize || initHeight < minSize) {
            if (initWidth < initHeight) {
                width = minSize
                height = Math.min((minSize * 1.0f / initWidth * initHeight).toInt(), maxSize)
            } else {
                height = minSize
                width = Math.min((minSize * 1.0f / initHeight * initWidth).toInt(), maxSize)
            }
        } else if (initWidth < maxSize && initHeight < maxSize) {
            width = initWidth
            height = initHeight
        } else if (initWidth > initHeight) {
            width = maxSize
            height = (if (initWidth * 1.0f / initHeight <= maxSize * 1.0f / minSize) maxSize * 1.0f / initWidth * initHeight else minSize.toFloat()).toInt()
        } else {
            height = maxSize
            width = (if (initHeight * 1.0f / initWidth <= maxSize * 1.0f / minSize) maxSize * 1.0f / initHeight * initWidth else minSize.toFloat()).toInt()
        }
        val lp = ivGifImage.layoutParams as RelativeLayout.LayoutParams
        lp.width = UiUtils.dpToPx(width)
        lp.height = UiUtils.dpToPx(height)
        ivGifImage.layoutParams = lp
        val rlLp = rlImgContent.layoutParams
        rlLp.width = UiUtils.dpToPx(width)
        rlLp.height = UiUtils.dpToPx(height)
        rlImgContent.layoutParams = rlLp
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.rc_image_gif_message_item, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun getSummarySpannable(
        context: Context?,
        content: ExpressionImageMessageContent?
    ): Spannable {
        // The conversation summary shows the content's remark, or the literal "expression" when
        // the content or its remark is null.
        return SpannableString(content?.remark ?: "expression")
    }

    override fun onItemClick(
        viewHolder: ViewHolder?,
        content: ExpressionImageMessageContent?,
        message: UiMessage?,
        position: Int,
        group: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returns false for every click; no handling is done here.
        return false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // Claims only ExpressionImageMessageContent whose isDestruct() is false; destruct messages
        // are left to other providers.
        return messageContent is ExpressionImageMessageContent && !messageContent.isDestruct()
    }
}
