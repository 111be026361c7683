/*
 * Extends the IM kit's chat fragment so that, when the cached show config enables the private
 * warning, a fixed system-tips notice is spliced into the message list the first time the list is
 * checked.
 */
package com.drabetor.jieyu.main.message

import android.os.Bundle
import android.view.View
import com.drabetor.jieyu.utils.cache.AppCache
import com.drabetor.jieyu.utils.im.message.SystemTipsMessageContent
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.model.UiMessage
import io.rong.imlib.model.Message

class MainConversationFragment : ConversationFragment() {

    private val tipsMessage by lazy {
        val message = Message.obtain(conversationIdentifier, SystemTipsMessageContent.obtain("内容由AI生成，使用时请遵守平台社区公约"))
        UiMessage(message)
    }

    /**
     * Per-instance flag that starts from the cached config, is false when no config is cached, and
     * is cleared after the first insert.
     */
    private var showPrivateWarn = AppCache.showConfigData?.privateWarnText ?: false

    override fun checkMessageList(data: MutableList<UiMessage>) {
        // The notice is inserted only once, three messages before the end of the list.
        if (showPrivateWarn) {
            // For example, with 10 messages the notice goes at index 7, and with 3 or fewer
            // messages it goes first, at index 0.
            val index = if (data.size > 3) data.size - 3 else 0
            data.add(index, tipsMessage)
            showPrivateWarn = false
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
