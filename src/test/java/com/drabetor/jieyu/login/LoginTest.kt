/*
 * Runs the login screens against Host.backend from a fresh launch. It covers the one-tap path for
 * the phone number set in system properties, the SMS code path with a wrong code and then the
 * right one, first-profile setup ending on MainActivity, and the local phone check. topIs reads
 * the top activity's class on the main thread. The relaunch in the profile test skips the agree
 * tap because the agreement accepted earlier is still stored.
 */
package com.drabetor.jieyu.login

import app.store.UserCache
import com.drabetor.jieyu.main.MainActivity
import com.drabetor.jieyu.main.me.data.EditSexActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Logging in from the start, against the backend stand-in. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class LoginTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        // This machine's phone, as the one-tap sign-in and the backend see it.
        System.setProperty("flyverify.phone", "13912345678")
        System.setProperty("backend.quickLoginPhone", "13912345678")
        host = Host()
    }

    @After
    fun close() = host.close()

    private fun topIs(type: Class<*>) = assertEquals(type, host.main { host.top!!.javaClass })

    @Test
    fun oneTapLoginAsksForTheAgreementThenLogsInThisPhone() {
        host.launch().click("同意")
        // The number is shown masked, keeping its first three and last four digits.
        assertTrue(host.texts().contains("139****5678"))

        host.click("本机号码一键登录")
        // The first tap is refused with a toast asking to read and agree to the terms. The
        // follow-up button accepts the agreement and logs in.
        assertEquals("请先阅读并同意协议～", ShadowToast.getTextOfLatestToast())
        host.click("同意并继续")

        topIs(EditSexActivity::class.java)
        // A first login creates the account on the backend and stores a non-empty token.
        assertNotNull(Host.backend.user("13912345678"))
        assertNotEquals("", UserCache.accessToken)
    }

    @Test
    fun codeLoginShowsTheServersMessageForAWrongCodeThenLogsIn() {
        host.launch().click("同意").click("其他手机号登录").type("etPhone", "13700001111").click("发送验证码")
        val code = Host.backend.lastSmsCode("13700001111")!!
        // Picks a code that cannot be the real one: 1111 if the real code is 0000, otherwise 0000.
        // The server's error message is shown as a toast, and the screen stays put.
        host.tap("rlSelect").type("inputView", if (code == "0000") "1111" else "0000")
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        topIs(LoginInputCodeActivity::class.java)

        // The input is cleared and the activity recreated, so the right code is entered on a
        // rebuilt screen and rlSelect is tapped again.
        host.type("inputView", "")
        host.main { host.top!!.recreate() }
        host.settle().tap("rlSelect").type("inputView", code)

        topIs(EditSexActivity::class.java)
        assertNotEquals("", UserCache.accessToken)
    }

    @Test
    fun theFirstProfileIsSavedAndALaterLoginGoesStraightToTheMainScreen() {
        host.launch().click("同意").click("其他手机号登录").type("etPhone", "13600002222").click("发送验证码")
        host.tap("rlSelect").type("inputView", Host.backend.lastSmsCode("13600002222")!!)
        host.tap("bvGirl")
        val firstName = host.view<android.widget.EditText>("editName").text.toString()
        // imgReset must replace the suggested nickname, and the replacement is the one the backend
        // stores.
        host.tap("imgReset")
        val name = host.view<android.widget.EditText>("editName").text.toString()
        assertNotEquals(firstName, name)
        host.click("完成")

        topIs(MainActivity::class.java)
        // Tapping bvGirl stores sex 2.
        assertEquals(2, UserCache.userSex)
        assertEquals(name, Host.backend.user("13600002222").nickName)

        // Logged out on this phone: the account has its profile now.
        UserCache.accessToken = ""
        host.close()
        host.launch().click("其他手机号登录").type("etPhone", "13600002222").click("发送验证码")
        host.tap("rlSelect").type("inputView", Host.backend.lastSmsCode("13600002222")!!)
        topIs(MainActivity::class.java)
    }

    @Test
    fun theLoginButtonChecksThePhoneBeforeAskingTheServer() {
        host.launch().click("同意").click("其他手机号登录").type("etPhone", "23700001111").type("etCode", "123")
        // With a phone starting with 2 and a three-digit code, the login button is not clickable.
        // A four-digit code and the ticked agreement enable it, and the phone check then fails
        // locally without creating a backend user.
        assertFalse(host.main { host.view<android.view.View>("tvLogin").isClickable })
        host.type("etCode", "1234").tap("rlSelect").tap("tvLogin")

        assertEquals("请输入正确手机号码～", ShadowToast.getTextOfLatestToast())
        assertNull(Host.backend.user("23700001111"))
        topIs(LoginCodeActivity::class.java)
    }
}
