/* Stand-in for RongCloud IMKit's io.rong.imkit.conversationlist.model.BaseUiConversation: one row of the
 * conversation list (the Conversation plus the summary text of its latest message). */
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class BaseUiConversation {
    public Conversation mCore;
    public Spannable mConversationContent;
    protected Context mContext;

    public BaseUiConversation(Context context, Conversation conversation) {
        mContext = context;
        mCore = conversation;
        buildConversationContent();
    }

    /** Summary of the latest message, from the provider that shows its type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void buildConversationContent() {
        MessageContent latest = mCore == null ? null : mCore.getLatestMessage();
        if (latest == null) {
            mConversationContent = new SpannableString("");
            return;
        }
        Message message = Message.obtain(mCore.getTargetId(), mCore.getConversationType(), latest);
        BaseMessageItemProvider provider = RongConfigCenter.conversationConfig().findMessageProvider(new UiMessage(message));
        Spannable summary = provider == null ? null : provider.getSummarySpannable(mContext, latest);
        mConversationContent = summary == null ? new SpannableString("") : summary;
    }
}
