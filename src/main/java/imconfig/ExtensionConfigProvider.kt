/*
 * Overrides two hooks of the IM kit's default input-area config, which the kit calls when it
 * builds a conversation's extension bar.
 */
package imconfig

import app.router.ServiceProvider
import io.rong.imkit.conversation.extension.DefaultExtensionConfig
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule
import io.rong.imkit.jieyu.ExpressionManager
import io.rong.imlib.model.Conversation

/**
 * The conversation's input area: its emoticon tabs are the app's sticker categories; it offers gifts while the
 * server's config shows them (AppService.showPriviteGift).
 */
class ExtensionConfigProvider : DefaultExtensionConfig() {

    override fun getEmoticonTabs(conversationType: Conversation.ConversationType?, targetId: String?): List<IEmoticonTab> {
        return ExpressionManager.getEmoticonTabs()
    }

    override fun getPluginModules(conversationType: Conversation.ConversationType?): List<IPluginModule> {
        // The flag is read each time the kit calls this method, so a changed server config applies
        // to conversations opened later. When the flag is off, the gift button is left out
        // entirely.
        return if (ServiceProvider.appService.showPriviteGift()) listOf(GiftPlugin()) else emptyList()
    }
}
