/* Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.DefaultExtensionConfig: the kit's default
 * input-area configuration; the stand-in has no emoji keyboard of its own, so no tabs, and no plugins. */
package io.rong.imkit.conversation.extension;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionConfig implements IExtensionConfig {
    @Override
    public List<IEmoticonTab> getEmoticonTabs(Conversation.ConversationType conversationType, String targetId) {
        return new ArrayList<>();
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
