/*
 * Tests the custom IM message contents. Each is built with obtain, encoded, and rebuilt from the
 * bytes through its byte-array constructor, or written to a Parcel and read back through its
 * CREATOR. The rebuilt object must hold the same fields. Other tests cover a portray with no image
 * list, a Live2D action command through Java serialization, and bodies that cannot be read.
 */
package com.drabetor.jieyu.utils.im.message

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonUtils
import com.drabetor.jieyu.utils.net.data.CharacterLive2dAction
import io.rong.imlib.model.MessageContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The custom message types survive the wire: encode() read back through the (byte[]) constructor. */
@RunWith(RobolectricTestRunner::class)
class MessageContentsTest {

    @Test
    fun giftAndTipsKeepTheirContentAndTheGiftIsParsedFromIt() {
        // The gift JSON nests "gift" inside the outer object, so gift.gift.gift.giftNumber reaches
        // the 9.
        val json = "{\"nickName\":\"阿言\",\"gift\":{\"giftName\":\"玫瑰\",\"giftNumber\":9}}"
        // Encodes and rebuilds from the bytes, then checks the raw content and the gift object
        // parsed from it.
        val gift = GiftMessageContent(GiftMessageContent.obtain(json).encode())
        assertEquals(json, gift.content)
        assertEquals("阿言", gift.gift.nickName)
        assertEquals(9, gift.gift.gift.giftNumber)

        assertEquals("她关注了你", SystemTipsMessageContent(SystemTipsMessageContent.obtain("她关注了你").encode()).content)
    }

    @Test
    fun portrayKeepsItsIdsAndBothImageUrls() {
        // Sets portrayId 7, albumId 3 and two URLs after obtain; all three must survive the
        // encoding.
        val sent = PortrayMessageContent.obtain("写真").apply {
            portrayId = 7
            albumId = 3
            imageUrls = listOf("http://x/a.png", "http://x/b.png")
        }
        val got = PortrayMessageContent(sent.encode())
        // All fields are compared as one list, so a mismatch shows every value at once.
        assertEquals(listOf("写真", 7, 3, listOf("http://x/a.png", "http://x/b.png")),
            listOf(got.content, got.portrayId, got.albumId, got.imageUrls))
    }

    @Test
    fun imagesAndStickersKeepTheirUriAndRemark() {
        assertEquals("http://x/a.gif", ImageGifMessageContent(ImageGifMessageContent.obtain("http://x/a.gif").encode()).imageUri)
        ExpressionMessageContent(ExpressionMessageContent.obtain("http://x/b.gif", "比心").encode()).let {
            assertEquals(listOf("http://x/b.gif", "比心"), listOf(it.imageUri, it.remark))
        }
        ExpressionImageMessageContent(ExpressionImageMessageContent.obtain("http://x/c.png", "开心").encode()).let {
            assertEquals(listOf("http://x/c.png", "开心"), listOf(it.imageUri, it.remark))
        }
    }

    /**
     * Writes the content to a fresh Parcel and reads it back with the given CREATOR, then recycles
     * the Parcel.
     */
    private fun <T : MessageContent> throughParcel(sent: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // Rewinds to the start; otherwise the creator would read from the end of the written data.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun aParcelKeepsEveryField() {
        // Expression content with "比心" as remark must come back with the same URI and remark from
        // the Parcel.
        throughParcel(ExpressionMessageContent.obtain("http://x/b.gif", "比心"), ExpressionMessageContent.CREATOR).let {
            assertEquals(listOf("http://x/b.gif", "比心"), listOf(it.imageUri, it.remark))
        }
        throughParcel(ExpressionImageMessageContent.obtain("http://x/c.png", "开心"), ExpressionImageMessageContent.CREATOR).let {
            assertEquals(listOf("http://x/c.png", "开心"), listOf(it.imageUri, it.remark))
        }
        val portray = PortrayMessageContent.obtain("写真").apply {
            portrayId = 7
            albumId = 3
            imageUrls = listOf("http://x/a.png", "http://x/b.png")
        }
        // The portray round trip uses the same values as the encode test above, so both ways are
        // checked against one expectation.
        throughParcel(portray, PortrayMessageContent.CREATOR).let {
            assertEquals(listOf("写真", 7, 3, listOf("http://x/a.png", "http://x/b.png")),
                listOf(it.content, it.portrayId, it.albumId, it.imageUrls))
        }
    }

    @Test
    fun aPortrayWithoutImageUrlsStillEncodes() {
        // imageUrls left unset must come back null rather than make the encoding fail.
        assertNull(PortrayMessageContent(PortrayMessageContent.obtain("写真").encode()).imageUrls)
    }

    @Test
    fun aLive2dActionCommandSerializesWithItsLive2d() {
        // Parses a command with characterId 5 and a nested live2d promptId.
        val action = JsonUtils.fromJson("{\"characterId\":5,\"live2d\":{\"promptId\":\"smile\"}}", CharacterLive2dAction::class.java)
        // Writes the object with Java serialization and reads it back. This only works if
        // CharacterLive2dAction and its live2d field are Serializable.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(action) } }.toByteArray()
        val back = ObjectInputStream(bytes.inputStream()).readObject() as CharacterLive2dAction
        // characterId comes back as the Long 5L, so it is compared with 5L, not 5.
        assertEquals(listOf(5L, "smile"), listOf(back.characterId, back.live2d.promptId))
    }

    @Test
    fun anUnreadableBodyLeavesTheFieldsEmpty() {
        // A body that is not JSON leaves content null.
        assertNull(GiftMessageContent("not json".toByteArray()).content)
        // Valid JSON without the field leaves imageUri null.
        assertNull(ExpressionMessageContent("{}".toByteArray()).imageUri)
    }
}
