/* Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.IExtensionConfig: what the input area of a
 * conversation offers (here the emoticon tabs and the plugins). */
package io.rong.imkit.conversation.extension;

import java.util.List;

import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionConfig {
    List<IEmoticonTab> getEmoticonTabs(Conversation.ConversationType conversationType, String targetId);

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
