/*
 * Builds one shared OkHttpClient lazily and hands it out only on the main thread. The client
 * getter logs and throws IllegalStateException on any other thread. On the first main-thread
 * access it builds the client; later reads reuse that same instance. createClient configures the
 * protocols, timeouts, interceptors and a trace event listener.
 */
package app.network

import util.ThreadUtils
import app.json.LogUtil
import com.efs.sdk.net.OkHttpInterceptor
import com.efs.sdk.net.OkHttpListener
import java.util.concurrent.TimeUnit
import net.fenroto.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

object ClientManager {

    lateinit var mOkHttpClient: OkHttpClient

    val client: OkHttpClient
        get() {
            // The check runs before initialization, so a call from another thread never creates
            // the client.
            if (ThreadUtils.isNotMainThread(this)) {
                val exception = IllegalStateException("must be run in main thread")
                LogUtil.logException("ClientManager", exception)
                throw exception
            }
            if (!::mOkHttpClient.isInitialized) {
                mOkHttpClient = createClient()
            }
            return mOkHttpClient
        }

    // 创建定制 OkHttpClient
    fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.protocols(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2))
        // Connect timeout is 15000 ms; the read timeout adds 5000 ms, giving 20000 ms.
        val time = 15 * 1000L
        builder.connectTimeout(time, TimeUnit.MILLISECONDS)
        builder.readTimeout(time + 5000, TimeUnit.MILLISECONDS)
        // 添加公共请求 header 拦截器
        builder.addInterceptor(HeaderInterceptor())
            .addInterceptor(RequestInterceptor())
            .eventListenerFactory(TraceEventListener.factory(OkHttpListener.get()))
            .addNetworkInterceptor(OkHttpInterceptor())
        // Application interceptors run in the order they were added, so HeaderInterceptor handles
        // each call before RequestInterceptor. OkHttpInterceptor runs once per network attempt.
        return builder.build()
    }

}
