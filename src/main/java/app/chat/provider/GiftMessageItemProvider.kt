/*
 * Renders gift messages as a single line of rich text inside a gift bubble.
 * bindMessageContentViewHolder builds the text: the sender's nickname, a fixed verb, the gift
 * name, the gift icon and the count. The name and count are colored by getGiftColor according to
 * the count. bindViewHolder first lets the base class bind, then swaps the bubble background
 * depending on whether the message was sent or received.
 */
package app.chat.provider

import util.SpanFactory
import util.UiUtils
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.im.message.GiftMessageContent
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class GiftMessageItemProvider : BaseMessageItemProvider<GiftMessageContent>() {
    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        contentHolder: ViewHolder?,
        content:GiftMessageContent?,
        message:  UiMessage?,
        position: Int,
        group: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage?>?) {
        // The text color is set to white before the content is checked, so it applies even when
        // content or gift is null and no text is set.
        val tv = holder!!.getView<TextView>(R.id.tv_msg)
        tv.setTextColor(Color.WHITE)
        content?.apply {
            this.gift?.let {
                // The icon is an image span 20dp square, loaded against tv. The nickname uses one
                // fixed color, while the name and the "x" count share the color chosen by count.
                val spannable = SpannableStringBuilder()
                    .append(SpanFactory.colorSpan(" ${it.nickName} ", "#b0db48"))
                    .append("送出 ")
                    .append(SpanFactory.colorSpan(it.gift.giftName,
                        getGiftColor(it.gift.giftNumber)))
                    .append(SpanFactory.imageSpan(tv, it.gift.giftIcon,
                        UiUtils.dpToPx(20), UiUtils.dpToPx(20)))
                    .append(SpanFactory.colorSpan("x${it.gift.giftNumber}", getGiftColor(it.gift.giftNumber)))
                tv.text = spannable
            }
        }
    }

    override fun getSummarySpannable(
        context: Context?,
        data: GiftMessageContent?
    ): Spannable {
        // The summary is the gift's content text, or an empty string when the content or gift is
        // null.
        data?.gift?.let {
            return SpannableString(it.content) }
        return SpannableString("")
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.glive_private_gift_message, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        message: UiMessage?,
        position: Int,
        group: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        // The base binding runs first, so the direction-specific gift background set next replaces
        // whatever the base applied to rc_content.
        super.bindViewHolder(holder, message, position, group, listener)
        val sendDirection = message!!.message.messageDirection == Message.MessageDirection.SEND
        holder!!.setBackgroundRes(R.id.rc_content,  if (sendDirection)
            io.rong.imkit.R.drawable.rc_ic_bubble_gift_right else
            io.rong.imkit.R.drawable.rc_ic_bubble_gift_left)
    }

    /**
     * Picks a color by gift count: 1 to 9, then 10 to 99, with every other value, including 0,
     * negatives and 100 or more, taking the third. For example, 5 maps to #5CFFE2 and 150 to
     * #FF49E3.
     */
    fun getGiftColor(num: Int): String{
        return when(num){
            in 1..9 -> "#5CFFE2"
            in 10..99 -> "#FFD047"
            else -> "#FF49E3"
        }
    }

    override fun onItemClick(viewHolder: ViewHolder?, data: GiftMessageContent?, message: UiMessage?, position: Int, group: List<UiMessage>?, listener: IViewProviderListener<UiMessage?>?): Boolean {
        return false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // Matches GiftMessageContent only when isDestruct is false.
        return messageContent is GiftMessageContent && messageContent.isDestruct == false
    }

}
