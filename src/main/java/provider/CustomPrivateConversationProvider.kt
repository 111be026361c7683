package provider

import io.rong.imkit.conversationlist.provider.PrivateConversationProvider

/**
 * The conversation list's row for private conversations.
 */
class CustomPrivateConversationProvider : PrivateConversationProvider()
