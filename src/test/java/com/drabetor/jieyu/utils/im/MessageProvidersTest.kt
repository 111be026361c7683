/*
 * Tests which item provider the IM kit picks for each message content type once
 * IMManager.registerMessageProviders has run. providerOf wraps a content in a private message from
 * "1", asks the kit's provider list for an index and returns the provider's class, or null when
 * none is returned. A third test checks GiftMessageItemProvider's colour bands for gift counts.
 */
package com.drabetor.jieyu.utils.im

import app.chat.provider.ExpressionImageMessageItemProvider
import app.chat.provider.ExpressionMessageItemProvider
import app.chat.provider.GiftMessageItemProvider
import app.chat.provider.ImageGifMessageItemProvider
import app.chat.provider.SystemTipsMessageItemProvider
import com.drabetor.jieyu.utils.im.message.ExpressionImageMessageContent
import com.drabetor.jieyu.utils.im.message.ExpressionMessageContent
import com.drabetor.jieyu.utils.im.message.GiftMessageContent
import com.drabetor.jieyu.utils.im.message.ImageGifMessageContent
import com.drabetor.jieyu.utils.im.message.PortrayMessageContent
import com.drabetor.jieyu.utils.im.message.SystemTipsMessageContent
import com.drabetor.jieyu.utils.im.provider.PortrayMessageItemProvider
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which item provider draws a message, by its content type, once IMManager registered the app's providers. */
@RunWith(RobolectricTestRunner::class)
class MessageProvidersTest {
    /**
     * registerMessageProviders runs once per test instance, and its result is dropped. The list
     * read from RongConfigCenter is the one it changed.
     */
    private val providers = IMManager.registerMessageProviders().let { RongConfigCenter.conversationConfig().messageListProvider }

    /**
     * Goes through getProviderIndex and getProvider just as the conversation list would. The safe
     * call gives null when getProvider returns null.
     */
    private fun providerOf(content: MessageContent) =
        providers.getProvider(providers.getProviderIndex(UiMessage(Message.obtain("1", Conversation.ConversationType.PRIVATE, content))))?.javaClass

    @Test
    fun eachContentTypeGoesToItsProvider() {
        // Standard text stays with the kit's TextMessageItemProvider while each custom content
        // type maps to its own provider.
        val expected = mapOf(
            TextMessage.obtain("hi") to TextMessageItemProvider::class.java,
            GiftMessageContent.obtain("{}") to GiftMessageItemProvider::class.java,
            SystemTipsMessageContent.obtain("tip") to SystemTipsMessageItemProvider::class.java,
            PortrayMessageContent.obtain("p") to PortrayMessageItemProvider::class.java,
            ImageGifMessageContent.obtain("a.gif") to ImageGifMessageItemProvider::class.java,
            ExpressionMessageContent.obtain("b.gif", "r") to ExpressionMessageItemProvider::class.java,
            ExpressionImageMessageContent.obtain("c.png", "r") to ExpressionImageMessageItemProvider::class.java,
        )
        // Passes the content's simple class name as the message, so a failure names the type that
        // went to the wrong provider.
        expected.forEach { (content, provider) -> assertEquals(content.javaClass.simpleName, provider, providerOf(content)) }
    }

    @Test
    fun aSelfDestructingCustomMessageIsNotDrawnByTheAppsProviders() {
        // With isDestruct set, no provider at all is found for gift or expression content.
        assertNull(providerOf(GiftMessageContent.obtain("{}").apply { isDestruct = true }))
        assertNull(providerOf(ExpressionMessageContent.obtain("b.gif", "r").apply { isDestruct = true }))
    }

    @Test
    fun giftCountsPickTheirColourBand() {
        val gift = GiftMessageItemProvider()
        // The bands are traced at their edges: 1 and 9 share a colour, 10 and 99 share another,
        // and 0 and 100 both get the third. This shows the boundaries fall at 1, 10 and 100, and
        // that 0 and counts of 100 or more share the same colour.
        assertEquals(listOf("#FF49E3", "#5CFFE2", "#5CFFE2", "#FFD047", "#FFD047", "#FF49E3"),
            listOf(0, 1, 9, 10, 99, 100).map { gift.getGiftColor(it) })
    }
}
