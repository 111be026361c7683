/*
 * Changes global IM kit settings through RongConfigCenter. One method swaps the
 * private-conversation list provider for a custom one, and the other hides the emoji button.
 */
package app.conversation

import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import provider.CustomPrivateConversationProvider

object ConversationConfigurator {

    fun replacePrivateConversationProvider() {
        RongConfigCenter.conversationListConfig().providerManager.replaceProvider(
            PrivateConversationProvider::class.java, CustomPrivateConversationProvider()
        )
    }

    fun hideEmojiButton() {
        RongConfigCenter.featureConfig().setHideEmojiButton(true)
    }
}
