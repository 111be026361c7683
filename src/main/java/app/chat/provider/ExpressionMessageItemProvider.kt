/*
 * Renders chat messages carrying ExpressionMessageContent as an animated GIF. The chrome flags are
 * the same as for the other expression provider. bindMessageContentViewHolder checks the content
 * and hands the URI to loadImage. loadImage requests a GifDrawable through Glide and, once it is
 * ready, passes it to resizeContent, which sizes the image view and its container. A load failure
 * shrinks the view to a 35dp square and shows the direction-specific failure drawable.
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
import com.drabetor.jieyu.utils.im.message.ExpressionMessageContent
import io.rong.imkit.IMCenter
import io.rong.imkit.R
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.picture.tools.ScreenUtils
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class ExpressionMessageItemProvider : BaseMessageItemProvider<ExpressionMessageContent>() {

    private val TAG: String = "ExpressionMessageItemProvider"

    /**
     * Display flags live in the shared mConfig from the base provider. The bubble, progress, read
     * state and warning are all disabled for these messages.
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
        content: ExpressionMessageContent?,
        message:  UiMessage?,
        position: Int,
        group: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // A null content or blank imageUri ends the bind early, so no Glide request is made.
        if (null == content) {
            return
        }
        val uri = content.imageUri
        if (uri.isNullOrBlank()) {
            return
        }
        // Uses holder, not contentHolder, to find rc_image_gif; holder must be non-null or the !!
        // throws.
        val ivGifImage = holder!!.getView<ImageView>(R.id.rc_image_gif)
        loadImage(ivGifImage, content.imageUri, message, holder)
    }

    /**
     * The only caller leaves isResize at its default of true, so every successful load goes on to
     * resizeContent.
     */
    private fun loadImage(
        gifImageView: ImageView,
        uri: String,
        uiMessage: UiMessage?,
        holder: ViewHolder, isResize: Boolean = true
    ) {
        val cornersTransform: RoundedCorners = RoundedCorners(
            ScreenUtils.dip2px(IMCenter.getInstance().context, 6f))
        // SIZE_ORIGINAL keeps the decoded GIF at its source dimensions, so the intrinsic sizes
        // read in resizeContent reflect the file rather than the view.
        val options = RequestOptions.bitmapTransform(cornersTransform).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        // asGif() limits decoding to GIF data; a source that is not a GIF fails and lands in
        // onLoadFailed. uiMessage must be non-null for the error-drawable choice.
        Glide.with(gifImageView).asGif().load(uri)
            .error(if (uiMessage!!.message.messageDirection == Message.MessageDirection.SEND) R.drawable.img_failure_m else R.drawable.img_failure_me)
            .apply(options)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false from both callbacks leaves Glide to set the resource or the
                    // error drawable on the view. The failure path only adjusts the view to 35dp
                    // by 35dp beforehand.
                    mConfig.showWarning = true
                    val lp = gifImageView.layoutParams
                    lp.height = ScreenUtils.dip2px( gifImageView.getContext(), 35f)
                    lp.width = ScreenUtils.dip2px( gifImageView.getContext(), 35f)
                    gifImageView.layoutParams = lp
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    glideTarget: Target<GifDrawable>,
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
     * Maps the drawable's intrinsic size into a 60 to 100 box and writes the result, in dp, to
     * both the image view and rl_img_content. The image view's params must be
     * RelativeLayout.LayoutParams or the cast throws.
     */
    private fun resizeContent(holder: ViewHolder, drawable: Drawable) {
        val rlImgContent = holder.getView<View>(R.id.rl_img_content)
        val ivGifImage = holder.getView<ImageView>(R.id.rc_image_gif)
        val initWidth = drawable.intrinsicWidth
        val initHeight = drawable.intrinsicHeight
        var width: Int
        var height: Int
        // If any side is below minSize, the smaller side is raised to 60 and the other side is
        // scaled to keep the ratio, capped at 100. For example, 120x40 becomes 60 high by min(180,
        // 100), which is 100x60.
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
        content: ExpressionMessageContent?
    ): Spannable {
        // The summary text falls back to "expression" when there is no content or remark.
        return SpannableString(content?.remark ?: "expression")
    }

    override fun onItemClick(
        viewHolder: ViewHolder?,
        content: ExpressionMessageContent?,
        message: UiMessage?,
        position: Int,
        group: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Every click returns false; the provider does nothing on click.
        return false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // Only non-destruct ExpressionMessageContent is drawn by this provider.
        return messageContent is ExpressionMessageContent && !messageContent.isDestruct()
    }
}
