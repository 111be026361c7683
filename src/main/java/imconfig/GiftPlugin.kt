/*
 * A plugin entry in the conversation's extension panel; clicking it opens the gift panel for the
 * other side of the conversation.
 */
package imconfig

import android.content.Context
import androidx.fragment.app.Fragment
import app.router.ServiceProvider
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule

/**
 * The conversation's gift button: opens the gift panel (AppService.openGift) for the character talked to.
 */
class GiftPlugin : IPluginModule {

    override fun obtainTitle(context: Context): String = "礼物"

    override fun onClick(currentFragment: Fragment, index: Int) {
        // Works only inside a ConversationFragment, and the target id must be numeric for toInt to
        // succeed.
        val targetId = (currentFragment as ConversationFragment).conversationIdentifier.targetId
        ServiceProvider.appService.openGift(targetId.toInt(), 2)
    }
}
