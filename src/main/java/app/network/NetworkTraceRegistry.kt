/*
 * Holds tracing state for the whole process in concurrent maps keyed by string, plus two id
 * counters. Per-feed records are created on demand.
 */
package app.network

import com.landerex.framework.utils.network.okhttp.data.NetworkFeedData
import com.landerex.framework.utils.network.okhttp.data.OkHttpTraceData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// 存储每个 NetFeed 请求的追踪数据（关联 Feed 与 Trace）
object NetworkTraceRegistry {
    /**
     * While this is false, obtainFeedData returns null and neither reads nor writes the map.
     */
    var enabled: Boolean = false
    /**
     * This value is passed only as each map's initial capacity. The maps shown here do not limit
     * their size to it.
     */
    const val maxSize: Int = 99
    /** feedData: key=feedId */
    var feedDataMap: ConcurrentHashMap<String, NetworkFeedData> =
        ConcurrentHashMap(maxSize)
    var traceDataMap: ConcurrentHashMap<String, OkHttpTraceData> = ConcurrentHashMap(maxSize)
    var attachments: ConcurrentHashMap<String, Any> = ConcurrentHashMap(maxSize)
    var tags: ConcurrentHashMap<String, Any> = ConcurrentHashMap(maxSize)
    var feedIdSeq: AtomicInteger = AtomicInteger(1)
    var traceIdSeq: AtomicInteger = AtomicInteger(1)

    fun obtainFeedData(feedId: String): NetworkFeedData? {
        if (!NetworkTraceRegistry.enabled) { return null}
        // If a record for the id already exists, it is returned unchanged. Otherwise a new record
        // is created with the id and the current time, stored, and returned.
        var feedData: NetworkFeedData? = feedDataMap[feedId]
        feedData?.let { return it}
        feedData = NetworkFeedData()
        feedData.requestId = feedId
        feedData.requestTime = System.currentTimeMillis()
        feedDataMap[feedId] = feedData
        return feedData
    }
}
