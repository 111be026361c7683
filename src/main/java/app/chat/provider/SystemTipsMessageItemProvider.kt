/*
 * Renders SystemTipsMessageContent as one centered line of text with no bubble.
 * bindMessageContentViewHolder puts the content string into tv_txt. bindViewHolder lets the base
 * class bind the row first, then hides its time, notification, status, action and receipt views
 * and centers the content. The conversation summary is the same content text.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.drabetor.jieyu.utils.im.message.SystemTipsMessageContent
import io.rong.imkit.R
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class SystemTipsMessageItemProvider : BaseMessageItemProvider<SystemTipsMessageContent>() {


    override fun bindMessageContentViewHolder(holder: ViewHolder?, contentHolder: ViewHolder?, content: SystemTipsMessageContent?, message: UiMessage?, position: Int, messages: List<UiMessage>?, listener: IViewProviderListener<UiMessage?>?) {
        // Both holder and content are dereferenced with !!, so a null in either one throws.
        val textView = holder!!.getView<TextView>(R.id.tv_txt)
        textView.text = content!!.content
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.rc_item_system_tips_message, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun bindViewHolder(holder: ViewHolder?, message: UiMessage?, position: Int, messages: List<UiMessage?>?, listener: IViewProviderListener<UiMessage?>?) {
        // The base call runs first because it sets visibility on the shared row views. Hiding them
        // afterwards keeps them hidden whatever the base chose.
        super.bindViewHolder(holder, message, position, messages, listener)
        holder!!.setVisible(R.id.notification_time, false)
        holder.setVisible(R.id.notification_bar, false)
        holder.setVisible(R.id.msg_status, false)
        holder.setVisible(R.id.rc_action_bar, false)
        holder.setVisible(R.id.readReceipt_send_status, false)
        // Gives rc_content horizontal centering so the tip sits in the middle of the row.
        val linearLayout = holder.getView<LinearLayout>(R.id.rc_content)
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL
    }


    override fun getSummarySpannable(context: Context?, t: SystemTipsMessageContent): Spannable {
        return SpannableString(t.content)
    }


    /**
     * Returns false, so no bubble is drawn around the tip text.
     */
    override fun showBubble(): Boolean {
        return false
    }


    /**
     * Clicks get no handling here and false is reported.
     */
    override fun onItemClick(holder: ViewHolder?, content: SystemTipsMessageContent?, message: UiMessage?, position: Int, messages: List<UiMessage?>?, listener: IViewProviderListener<UiMessage?>?): Boolean {
        return false
    }


    override fun  isMessageViewType(messageContent: MessageContent?): Boolean {
        // Every SystemTipsMessageContent is claimed. Unlike the GIF provider, there is no
        // isDestruct check.
        return messageContent is SystemTipsMessageContent
    }


}
