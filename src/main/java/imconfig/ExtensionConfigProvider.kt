package imconfig

import io.rong.imkit.conversation.extension.DefaultExtensionConfig
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab
import io.rong.imkit.jieyu.ExpressionManager
import io.rong.imlib.model.Conversation

/**
 * The conversation's input area: its emoticon tabs are the app's sticker categories.
 */
class ExtensionConfigProvider : DefaultExtensionConfig() {

    override fun getEmoticonTabs(conversationType: Conversation.ConversationType?, targetId: String?): List<IEmoticonTab> {
        return ExpressionManager.getEmoticonTabs()
    }
}
