/*
 * Checks the profile edit screen, opened from the Me tab avatar. It covers saving bio and
 * nickname, the nickname length rule, picking and uploading a new avatar, a picked file that
 * disappears before saving, and a typed nickname surviving a trip to the bio screen. pickAvatar
 * grants the camera and image permissions before tapping imgHead, then hands the picture to the
 * picker. The last test empties the backend's boy-name list by reflection and checks that
 * switching sex during the delayed name reset keeps EditSexActivity open.
 */
package com.drabetor.jieyu.main.me.data

import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.drabetor.jieyu.main.MainActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Editing the profile from the Me tab: bio, nickname, avatar picked after the permission request and uploaded. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class UserDataEditActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A 64-byte file in the cache dir serves as the picked picture. It is written when the test
     * instance is built, before setUp runs.
     */
    private val picture = File(app.cacheDir, "me.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host().signIn("13800000015").click("我知道了").click("我的").tap("imgPic")
    }

    @After
    fun close() = host.close()

    /** Taps the avatar (camera and images allowed) and picks the picture. */
    private fun pickAvatar() {
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
        host.tap("imgHead").pickImages(picture)
    }

    @Test
    fun savesBioNicknameAndUploadedAvatar() {
        host.click("简介").type("etDesc", "喜欢看书和散步").click("保存")
        assertTrue(host.texts().contains("喜欢看书和散步"))
        host.type("editName", "").click("保存")
        // An empty nickname is refused with the 1 to 12 character message.
        assertEquals("昵称需为1-12个字", ShadowToast.getTextOfLatestToast())

        pickAvatar()
        // The typed seven-character name is stored and shown as its first six characters, as the
        // assertions below expect.
        host.type("editName", "小明同学很长啊").click("保存")

        val user = Host.backend.user("13800000015")!!
        assertEquals(MainActivity::class.java, host.top!!.javaClass)
        assertTrue(host.texts().contains("小明同学很长"))
        // The saved avatar is the URL of the only upload the backend received.
        assertEquals(listOf("小明同学很长", "喜欢看书和散步", Host.backend.uploads().single().url), listOf(user.nickName, user.idiograph, user.avatar))
    }

    @Test
    fun aPictureThatCannotBeReadIsNotSaved() {
        pickAvatar()
        // The picture is deleted after it is picked, so saving shows the missing-picture toast,
        // uploads nothing and stays on the edit screen.
        picture.delete()
        host.type("editName", "小明").click("保存")

        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast())
        assertTrue(Host.backend.uploads().isEmpty())
        assertEquals(UserDataEditActivity::class.java, host.top!!.javaClass)
    }

    @Test
    fun aTypedNicknameSurvivesTheBioScreen() {
        // Going to the bio screen and saving there returns to the edit screen with the typed
        // nickname still in place.
        host.type("editName", "小红").click("简介").type("etDesc", "爱画画").click("保存")

        assertEquals(UserDataEditActivity::class.java, host.top!!.javaClass)
        assertEquals("小红", host.view<EditText>("editName").text.toString())
    }

    /** Every name the backend stand-in offers for this gender ("1" boys, "2" girls) is taken: its list comes back empty. */
    private fun allNamesTaken(gender: String) = (BackendServer::class.java.getDeclaredField("seed").apply { isAccessible = true }
        .get(Host.backend) as JsonObject).getAsJsonObject("nickNames").add(gender, JsonArray())

    @Test
    fun switchingSexWhileTheNextNameIsDueKeepsTheScreen() {
        allNamesTaken("1")
        // EditSexActivity is opened through its ARouter path, on the main thread.
        host.main { ARouter.getInstance().build("/app/EditSexActivity").navigation() }
        host.settle()
        host.tap("bvGirl")

        // The reset shows the next girl's name 300 ms later; the switch to boys at once empties the list before then.
        val reset = host.view<View>("imgReset")
        val boy = host.view<View>("bvBoy")
        // Both clicks run in one main-thread block, so the switch lands before the reset's delayed
        // step. Passing 400 ms lets that step run against the now empty list.
        host.main { reset.performClick(); boy.performClick() }
        host.pass(400)
        assertEquals(EditSexActivity::class.java, host.top!!.javaClass)
    }
}
