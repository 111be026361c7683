/*
 * Caches Retrofit clients per base URL (normalised with a trailing slash) and service proxies per
 * URL and interface. It groups requests by tag so they can be cancelled together.
 * notifyTokenExpired cancels every tagged request, then calls the listener. A thread pool sized
 * from the CPU count backs a shared coroutine scope.
 */
package app.network

import app.async.TaskPools
import com.landerex.framework.utils.network.RetrofitRequest
import com.landerex.framework.utils.network.data.BaseResult
import factory.CallAdapterFactoryProvider
import factory.ConverterFactoryProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.math.max
import kotlin.math.min
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    var baseUrlClients: MutableMap<String, Retrofit> = mutableMapOf()
    /**
     * Keyed by the base URL as passed plus the canonical class name, so URLs that differ only by a
     * trailing slash get separate entries.
     */
    var serviceCache: MutableMap<String, Any> = mutableMapOf()

    // 记录每个 tag 下的请求
    var requestsByTag = ConcurrentHashMap<String, CopyOnWriteArrayList<RetrofitRequest<out BaseResult>>>()
    val cpuCount: Int = Runtime.getRuntime().availableProcessors()

    // 核心线程数
    val corePoolSize = max(2, min(cpuCount - 1, 8))
    val maxPoolSize = cpuCount * 2 + 1

    var executor = ThreadPoolExecutor(
        corePoolSize,
        maxPoolSize,
        30, TimeUnit.SECONDS,
        LinkedBlockingDeque(),
        ThreadPoolExecutor.DiscardOldestPolicy()
    )

    // 用线程池调度器创建协程作用域
    var scope: CoroutineScope = CoroutineScope(executor.asCoroutineDispatcher())

    @JvmStatic
    fun <T> createService(baseUrl: String, service: Class<T>): T {
        val retrofit: Retrofit = getRetrofit(baseUrl)

        val key = "${baseUrl}${service.canonicalName}"

        return serviceCache[key] as? T ?: run {
            retrofit.create(service)!!.also {
                serviceCache[key] = it
            }
        }
    }

    fun cancelAllTags() {
        // Cancels each tag's requests; the tag entries remain in the map, now empty.
        for ((key) in requestsByTag) {
            cancelRequests(key)
        }
    }

    /**
     * 通过 tag 取消所有请求
     */
    fun cancelRequests(tag: String) {
        // Each request is cancelled before the list is cleared; an unknown tag does nothing.
        requestsByTag[tag]?.forEach { request ->
            request.cancel()
        }
        requestsByTag[tag]?.clear()
    }

    fun buildRetrofit(baseUrl: String): Retrofit {

        return Retrofit.Builder()
            .client(ClientManager.client)
            .baseUrl(baseUrl)
            .callbackExecutor(TaskPools.ioExecutor)
            .addCallAdapterFactory(CallAdapterFactoryProvider.create())
            .addConverterFactory(ConverterFactoryProvider.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun getRetrofit(baseUrl: String): Retrofit {
        var newBaseUrl = baseUrl
        // For example, "api" becomes "api/" before the lookup.
        if (!newBaseUrl.endsWith("/")) {
            newBaseUrl += "/"
        }

        // A key present with a null value is rebuilt and stored, the same as a missing key.
        return if (baseUrlClients.containsKey(newBaseUrl))
            baseUrlClients[newBaseUrl] ?: buildRetrofit(newBaseUrl).also {
                baseUrlClients[newBaseUrl] = it
            } else {
            buildRetrofit(newBaseUrl).also {
                baseUrlClients[newBaseUrl] = it
            }
        }
    }

    fun <T : BaseResult> removeRequest(tag: String, request: RetrofitRequest<T>) {
        requestsByTag[tag]?.remove(request)
    }

    interface TokenExpiredListener {
        fun onTokenExpired()
    }

    var isHandlingExpiry = false
    var tokenExpiredListener: TokenExpiredListener? = null

    fun notifyTokenExpired() {
        // The flag makes any call made while one is in progress return at once; it resets after
        // the listener returns.
        if (isHandlingExpiry) return
        isHandlingExpiry = true

        // Tagged requests are already cancelled and their lists cleared when the listener runs.
        cancelAllTags()

        tokenExpiredListener?.onTokenExpired()
        isHandlingExpiry = false
    }
}
