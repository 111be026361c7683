/*
 * Follows the app's start from the launcher to the login screen. It covers the privacy dialog on
 * first launch, what agreeing or refusing stores, whether analytics starts, the policy links, and
 * how stored state changes a later start. startAgain writes the stored values first and then
 * reruns Application.onCreate on the main thread, so that start reads them. analyticsStarted takes
 * any log line under the BDConvert tag as proof that analytics has started.
 */
package com.drabetor.jieyu.login

import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.core.AppInfo
import app.json.HtmlUrls
import app.store.DeviceCache
import app.store.UserCache
import com.drabetor.jieyu.Application
import com.drabetor.jieyu.main.MainActivity
import com.landerex.framework.utils.webview.container.GoogleWebviewActivity
import host.Host
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog

/** The start as a phone runs it, from the launcher to the login screen. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class StartupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    /** The app's start again, after an earlier run stored what stored() stores. */
    private fun startAgain(stored: () -> Unit) {
        stored()
        host.main { app.onCreate() }
    }

    /**
     * Analytics start is detected only through its log output.
     */
    private fun analyticsStarted() = ShadowLog.getLogsForTag("BDConvert").isNotEmpty()

    @Test
    fun agreeingStoresTheAgreementStartsAnalyticsAndOpensLogin() {
        host.launch()
        assertTrue(host.texts().contains("个人信息保护指引"))
        assertFalse(analyticsStarted())

        host.click("同意")

        // Agreeing both stores the choice and starts analytics before LoginActivity opens.
        assertTrue(DeviceCache.userAgreeAgreement)
        assertTrue(analyticsStarted())
        assertEquals(LoginActivity::class.java, host.top!!.javaClass)
    }

    @Test
    fun refusingStillGoesOnToLogin() {
        host.launch().click("拒绝")

        // Refusing stores nothing and keeps analytics off, yet login still opens.
        assertFalse(DeviceCache.userAgreeAgreement)
        assertFalse(analyticsStarted())
        assertEquals(LoginActivity::class.java, host.top!!.javaClass)
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        host.launch().clickSpan("《隐私政策》")

        assertEquals(GoogleWebviewActivity::class.java, host.top!!.javaClass)
        // The web page is opened with the privacy URL passed as the google_web_url extra.
        assertEquals(HtmlUrls.privacyUrl, host.top!!.intent.getStringExtra("google_web_url"))
    }

    @Test
    fun aSecondStartWithTheAgreementStoredStartsAnalyticsAtOnce() {
        // With the agreement already stored, onCreate alone starts analytics, and the launch that
        // follows shows no privacy dialog.
        startAgain { DeviceCache.userAgreeAgreement = true }
        assertTrue(analyticsStarted())

        host.launch()

        assertFalse(host.texts().contains("个人信息保护指引"))
        assertEquals(LoginActivity::class.java, host.top!!.javaClass)
    }

    @Test
    fun aStoredLoginWithAProfileGoesToTheMainScreen() {
        startAgain {
            DeviceCache.userAgreeAgreement = true
            UserCache.accessToken = "token"
            UserCache.userSex = 1
        }

        host.launch()

        // The second started intent is checked rather than the top activity. A stored token plus a
        // stored sex sends the start to MainActivity.
        assertEquals(MainActivity::class.java.name, host.started[1].component!!.className)
    }

    @Test
    fun aDebugBuildOffersTheServerPicker() {
        // The debuggable flag is set on the application info, and AppInfo is initialised again so
        // it reads the flag. The server picker then appears after refusing.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppInfo.init(app)

        host.launch().click("拒绝")

        assertTrue(host.texts().contains("选择服务器环境"))
    }
}
