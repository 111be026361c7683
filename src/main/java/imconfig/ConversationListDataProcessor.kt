/*
 * Limiting the supported types to one keeps group and system conversations out of the list the IM
 * kit builds.
 */
package imconfig

import io.rong.imkit.config.BaseDataProcessor
import io.rong.imlib.model.Conversation

/**
 * The conversation list shows private conversations only (the unread count is taken over the same type).
 */
class ConversationListDataProcessor : BaseDataProcessor<Conversation>() {

    override fun supportedTypes(): Array<Conversation.ConversationType> {
        return arrayOf(Conversation.ConversationType.PRIVATE)
    }
}
