/*
 * Carries command messages between the app and the IM kit. receiveCMDMessage passes each incoming
 * (userId, action, data) triple to every registered listener, in the order they were added.
 * sendCMDMessage wraps action and data in a CommandMessage and sends it to userId's private
 * conversation through IMCenter.
 */
package com.drabetor.jieyu.utils.im

import android.content.Context
import app.callback.TripleStringCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.router.service.IMService
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage

@Route(path = "/app/IMService")
class IMServiceImpl : IMService {
    /**
     * Listeners keep their insertion order and hold no duplicates; this class has no way to remove
     * one, so a listener stays for the life of the instance.
     */
    private val receiverListeners = arrayListOf<TripleStringCallback>()

    override fun init(context: Context?) {}

    override fun addMessageReceiveListener(listener: TripleStringCallback) {
        if (!receiverListeners.contains(listener)) {
            receiverListeners.add(listener)
        }
    }

    override fun receiveCMDMessage(userId: String, action: String, data: String) {
        receiverListeners.forEach { it.handle(userId, action, data) }
    }

    override fun sendCMDMessage(userId: String, action: String, data: String) {
        val message = CommandMessage.obtain(action, data)
        // IM 会话对象（私聊）
        val conversation = ConversationIdentifier(Conversation.ConversationType.PRIVATE, userId)
        // 会话消息对象和消息体绑定
        val imMessage = Message.obtain(conversation, message)
        // Every optional argument is null, so nothing here observes whether the send succeeds or
        // fails.
        IMCenter.getInstance().sendMessage(imMessage, null, null, null)
    }
}
