/* Stand-in for RongCloud IMKit's io.rong.imkit.conversationlist.model.SingleConversation: a one-to-one
 * conversation row; a missing title or portrait is taken from the user info of the target. */
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class SingleConversation extends BaseUiConversation {

    public SingleConversation(Context context, Conversation conversation) {
        super(context, conversation);
        if (conversation == null) {
            return;
        }
        if (TextUtils.isEmpty(conversation.getConversationTitle())
                || TextUtils.isEmpty(conversation.getPortraitUrl())) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null) {
                if (TextUtils.isEmpty(conversation.getConversationTitle())) {
                    conversation.setConversationTitle(user.getName());
                }
                if (TextUtils.isEmpty(conversation.getPortraitUrl()) && user.getPortraitUri() != null) {
                    conversation.setPortraitUrl(user.getPortraitUri().toString());
                }
            }
        }
    }
}
