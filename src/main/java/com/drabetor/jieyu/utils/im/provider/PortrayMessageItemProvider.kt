/*
 * Renders a photo-album chat message inside the IM kit's message list. The provider claims
 * non-destruct PortrayMessageContent and inflates its own item layout. Binding loads the first URL
 * into the main image and the second into a side image, and wires them to a full-screen picture
 * pager and to the album page. When the main image loads, updateLayout resizes the whole item for
 * a portrait or landscape picture, while a failed load shrinks that image to 35dp. mConfig belongs
 * to the provider, so the showWarning flag set in load callbacks applies to every message it
 * draws, not just one.
 */
package com.drabetor.jieyu.utils.im.provider

import com.alibaba.android.arouter.launcher.ARouter
import util.UiUtils
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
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
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.utils.im.message.PortrayMessageContent
import io.rong.imkit.R
import io.rong.imkit.activity.PicturePagerActivity
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.picture.tools.ScreenUtils
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import io.rong.message.MediaMessageContent
import keys.RouterKeys

/**
 * 写真集
 */
class PortrayMessageItemProvider : BaseMessageItemProvider<PortrayMessageContent>() {
    private val tag = "PortrayMessageItemProvider"

    init {
        // Content starts out without the kit's bubble, progress or warning indicators and shows
        // only the read state; the first load callback later turns showWarning on.
        mConfig.showContentBubble = false
        mConfig.showProgress = false
        mConfig.showReadState = true
        mConfig.showWarning = false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is PortrayMessageContent && !messageContent.isDestruct
    }

    override fun onCreateMessageContentViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val inflate: View =
            inflater.inflate(R.layout.rc_portray_message_item, viewGroup, false)
        return ViewHolder(viewGroup.context, inflate)
    }

    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder?,
        convertViewHolder: ViewHolder?,
        messageContent: PortrayMessageContent?,
        uiMessage: UiMessage?,
        i: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ) {
        // A null messageContent passes this check but stops at the next one; nothing is bound for
        // portrayId 0 or a URL list with fewer than two entries.
        if (messageContent?.portrayId == 0) return
        if (messageContent?.imageUrls == null || messageContent.imageUrls.size <= 1) return
        val imageView =
            viewHolder!!.getView<ImageView>(R.id.portray_image)
        val hideImageView =
            viewHolder.getView<ImageView>(R.id.rc_image_hide)

        val url = messageContent.imageUrls[0]
        // Only the main image drives resizing; the side image passes false, so its own proportions
        // never override the layout chosen from the first picture.
        loadImage(imageView, url, uiMessage, viewHolder)
        loadImage(
            hideImageView,
            messageContent.imageUrls[1],
            uiMessage,
            viewHolder,
            false
        )

        imageView.setClickDelay {
            if (uiMessage != null && uiMessage.message != null) {
                // This builds a throwaway ImageMessage from the first URL so the kit's picture
                // pager can show it; the Message is only created with obtain and handed to the
                // intent, not sent.
                val media: MediaMessageContent =
                    ImageMessage.obtain(Uri.parse(messageContent.imageUrls[0]))
                media.setMediaUrl(Uri.parse(messageContent.imageUrls[0]))
                val message: Message = Message.obtain(
                    uiMessage.message.targetId,
                    uiMessage.message.conversationType, media
                )
                val intent =
                    Intent(viewHolder.context, PicturePagerActivity::class.java)
                intent.putExtra("message", message)
                viewHolder.context.startActivity(intent)
            }
        }
        hideImageView.setClickDelay {
            // Opens the album screen by route path, using the portrayId of the content bound here.
            ARouter.getInstance().build("/app/AlbumInfoActivity")
                .withInt(RouterKeys.portrayIdKey(), messageContent.portrayId)
                .navigation()
        }
    }

    private fun loadImage(
        imageView: ImageView,
        url: String,
        message: UiMessage?,
        viewHolder: ViewHolder,
        refreshLayoutParam: Boolean = true
    ) {
        // message is asserted non-null, so a null uiMessage throws here; the error drawable
        // differs for sent and received messages.
        Glide.with(imageView)
            .load(url)
            .error(if (message!!.message.messageDirection == Message.MessageDirection.SEND) R.drawable.img_failure_m else R.drawable.img_failure_me)
            .listener(object :
                RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    mConfig.showWarning = true
                    if (refreshLayoutParam)
                        refreshLayout(viewHolder, resource)
                    // Returning false lets Glide go on to set the drawable into the ImageView.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    mConfig.showWarning = true
                    val params = imageView.getLayoutParams()
                    // The view becomes a 35dp square so the error drawable shows as a small icon;
                    // a later successful load in the same recycled holder restores the full size
                    // through updateLayout.
                    params.height = ScreenUtils.dip2px(imageView.getContext(), 35f)
                    params.width = ScreenUtils.dip2px(imageView.getContext(), 35f)
                    imageView.setLayoutParams(params)
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * 横图 254x139
     * 竖图 190x251
     * */
    private fun refreshLayout(viewHolder: ViewHolder, drawable: Drawable) {
        updateLayout(viewHolder, drawable)
    }

    private fun updateLayout(viewHolder: ViewHolder, drawable: Drawable) {
        // Views are looked up by id on each load; layout params set here stay on the recycled
        // holder until the next main-image load changes them.
        val rlImageBg = viewHolder.getView<View>(R.id.rl_msg_content)
        val portrayImage = viewHolder.getView<ImageView>(R.id.rc_bg)
        val imageView = viewHolder.getView<ImageView>(R.id.portray_image)
        val hideImageView = viewHolder.getView<ImageView>(R.id.rc_image_hide)
        val imageMask = viewHolder.getView<ImageView>(R.id.rc_image_mask)
        // Orientation comes from the drawable's intrinsic size: 800x1200 is portrait, and a square
        // picture counts as landscape because the widths are not smaller.
        val isVertical = drawable.intrinsicWidth < drawable.intrinsicHeight

        // The outer container is 190x251dp for portrait and 254x139dp for landscape, the two sizes
        // given above refreshLayout.
        val relativeLayoutParam = rlImageBg.layoutParams
        if (isVertical) {
            relativeLayoutParam.height = UiUtils.dpToPx(251)
            relativeLayoutParam.width = UiUtils.dpToPx(190)
        } else {
            relativeLayoutParam.width = UiUtils.dpToPx(254)
            relativeLayoutParam.height = UiUtils.dpToPx(139)
        }
        rlImageBg.layoutParams = relativeLayoutParam

        // This cast throws ClassCastException unless these views sit in a RelativeLayout; the
        // frame matches the container size and swaps to an orientation-specific background.
        val portrayImageParam = portrayImage.layoutParams as RelativeLayout.LayoutParams
        if (isVertical) {
            portrayImageParam.height = UiUtils.dpToPx(251)
            portrayImageParam.width = UiUtils.dpToPx(190)
            portrayImage.setImageResource(R.drawable.bg_portray_msg_h)
        } else {
            portrayImageParam.width = UiUtils.dpToPx(254)
            portrayImageParam.height = UiUtils.dpToPx(139)
            portrayImage.setImageResource(R.drawable.bg_portray_msg_w)
        }
        portrayImage.layoutParams = portrayImageParam

        // The main picture is 124x239dp portrait or 189x127dp landscape; adding the side strip (50
        // or 49dp wide) gives 174 or 238dp of picture width inside the frame.
        val imageParam = imageView.layoutParams as RelativeLayout.LayoutParams
        if (isVertical) {
            imageParam.height = UiUtils.dpToPx(239)
            imageParam.width = UiUtils.dpToPx(124)
        } else {
            imageParam.height = UiUtils.dpToPx(127)
            imageParam.width = UiUtils.dpToPx(189)
        }
        imageView.layoutParams = imageParam

        val hideImageParam = hideImageView.layoutParams as RelativeLayout.LayoutParams
        if (isVertical) {
            hideImageParam.height = UiUtils.dpToPx(239)
            hideImageParam.width = UiUtils.dpToPx(50)
        } else {
            hideImageParam.width = UiUtils.dpToPx(49)
            hideImageParam.height = UiUtils.dpToPx(127)
        }
        hideImageView.layoutParams = hideImageParam
        // The mask gets exactly the side image's size in both orientations.
        val maskParam = imageMask.layoutParams as RelativeLayout.LayoutParams
        if (isVertical) {
            maskParam.height = UiUtils.dpToPx(239)
            maskParam.width = UiUtils.dpToPx(50)
        } else {
            maskParam.width = UiUtils.dpToPx(49)
            maskParam.height = UiUtils.dpToPx(127)
        }
        imageMask.layoutParams = maskParam
    }

    public override fun getSummarySpannable(
        context: Context?,
        messageContent: PortrayMessageContent?
    ): Spannable {
        // The conversation-list preview is a fixed label, whatever the content holds.
        return SpannableString("[写真集]")
    }

    override fun onItemClick(
        viewHolder: ViewHolder?,
        messageContent: PortrayMessageContent?,
        uiMessage: UiMessage?,
        i: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Taps are handled by the image click listeners set during binding; this returns false for
        // every item click.
        return false
    }

}
