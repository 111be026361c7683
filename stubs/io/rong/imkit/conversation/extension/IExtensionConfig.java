/* Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.IExtensionConfig: what the input area of a
 * conversation offers (here only the emoticon tabs). */
package io.rong.imkit.conversation.extension;

import java.util.List;

import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imlib.model.Conversation;

public interface IExtensionConfig {
    List<IEmoticonTab> getEmoticonTabs(Conversation.ConversationType conversationType, String targetId);
}
