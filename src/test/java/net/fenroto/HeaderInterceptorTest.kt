/*
 * Sends each request through an OkHttp client in which HeaderInterceptor runs first and a last
 * interceptor records the request and answers 200 itself, so nothing leaves the machine. The
 * recorded request must carry UserCache's token as satoken, AppInfo's user agent and the package
 * name. A deviceId equal to AntiFraudManager's must appear on the sms/send path but not on user
 * info.
 */
package net.fenroto

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.AntiFraudManager
import app.core.AppInfo
import app.store.CacheManager
import app.store.UserCache
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HeaderInterceptorTest {

    @Before
    fun setUp() {
        // Each test starts these managers first, so the interceptor finds a user agent and a
        // device id to read.
        val context = ApplicationProvider.getApplicationContext<Context>()
        CacheManager.initialize(context)
        AppInfo.init(context)
        AntiFraudManager.init(context as android.app.Application)
    }

    private fun send(url: String): Request {
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor { chain ->
                sent = chain.request()
                // An application interceptor that returns a response without calling proceed ends
                // the chain, so nothing is sent to 127.0.0.1.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }
            .build()
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return sent!!
    }

    @Test
    fun everyRequestCarriesTheLoginTokenAndTheAppHeaders() {
        UserCache.accessToken = "token-1"
        val request = send("http://127.0.0.1/v1/api/user/getUserInfoV2")
        assertEquals("token-1", request.header("satoken"))
        assertEquals(AppInfo.userAgent, request.header("User-Agent"))
        assertEquals("com.drabetor.jieyu", request.header("packetName"))
        assertNull(request.header("deviceId"))
    }

    @Test
    fun loginRequestsAlsoCarryTheDeviceIds() {
        val request = send("http://127.0.0.1/v1/api/sms/send")
        assertEquals(AntiFraudManager.deviceId, request.header("deviceId"))
        assertEquals(36, request.header("deviceId")!!.length)
    }
}
