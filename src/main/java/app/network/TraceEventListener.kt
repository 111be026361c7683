/*
 * An OkHttp EventListener that times each phase of one call. callStart puts a fresh trace into
 * NetworkTraceRegistry.traceDataMap under a new id. Each phase start records the clock in starts,
 * and the matching end stores the elapsed milliseconds under the phase name. Every event is then
 * passed to next, so the wrapping changes nothing for the client's own listener.
 */
package app.network

import com.landerex.framework.utils.network.okhttp.data.OkHttpTraceData
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Records what each phase of a call cost (ms) in NetworkTraceRegistry.traceDataMap while tracing is on (debug
 * builds), and hands every event on to the client's other listener.
 */
class TraceEventListener(private val next: EventListener) : EventListener() {

    companion object {
        /**
         * The choice is made per call: with tracing off, the client's listener is used as is, with
         * no wrapper.
         */
        fun factory(next: Factory) = Factory { call ->
            if (NetworkTraceRegistry.enabled) TraceEventListener(next.create(call)) else next.create(call)
        }
    }

    /**
     * There is one listener per call, so trace and starts belong to that call alone.
     */
    private val trace = OkHttpTraceData()
    private val starts = HashMap<String, Long>()

    private fun start(name: String) {
        starts[name] = System.currentTimeMillis()
    }

    // The trace is in the registry from callStart on, where the debug page may read its phases while the call goes
    // on: each phase goes into a new map, so a map once handed out never changes.
    private fun end(name: String) {
        // An end with no start, or a second end, records nothing, so callEnd and callFailed never
        // both write the call time.
        val started = starts.remove(name) ?: return
        // Phases appear in the order they ended, and a repeated phase keeps its first place with
        // the newer time. For example, dnsStart at 100 ms and dnsEnd at 130 ms store dns = 30.
        trace.traceMap = LinkedHashMap(trace.traceMap).apply { put(name, System.currentTimeMillis() - started) }
    }

    override fun callStart(call: Call) {
        trace.id = NetworkTraceRegistry.traceIdSeq.getAndIncrement().toString()
        trace.url = call.request().url.toString()
        trace.host = call.request().url.host
        trace.requestTime = System.currentTimeMillis()
        trace.traceMap = LinkedHashMap()
        NetworkTraceRegistry.traceDataMap[trace.id] = trace
        start("call")
        next.callStart(call)
    }

    override fun dnsStart(call: Call, domainName: String) {
        start("dns")
        next.dnsStart(call, domainName)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        end("dns")
        next.dnsEnd(call, domainName, inetAddressList)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        // A failed attempt ends connect through connectFailed, so a retry starts a fresh connect
        // timing.
        start("connect")
        next.connectStart(call, inetSocketAddress, proxy)
    }

    override fun secureConnectStart(call: Call) {
        // TLS runs inside the connect phase, so the connect time includes the secureConnect time.
        start("secureConnect")
        next.secureConnectStart(call)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        end("secureConnect")
        next.secureConnectEnd(call, handshake)
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        end("connect")
        next.connectEnd(call, inetSocketAddress, proxy, protocol)
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        end("connect")
        next.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    override fun requestHeadersStart(call: Call) {
        start("requestHeaders")
        next.requestHeadersStart(call)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        end("requestHeaders")
        next.requestHeadersEnd(call, request)
    }

    override fun requestBodyStart(call: Call) {
        // Body events come only for requests that have a body, so requestBody may be absent from
        // the trace.
        start("requestBody")
        next.requestBodyStart(call)
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        end("requestBody")
        next.requestBodyEnd(call, byteCount)
    }

    override fun responseHeadersStart(call: Call) {
        start("responseHeaders")
        next.responseHeadersStart(call)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        end("responseHeaders")
        next.responseHeadersEnd(call, response)
    }

    override fun responseBodyStart(call: Call) {
        start("responseBody")
        next.responseBodyStart(call)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        end("responseBody")
        next.responseBodyEnd(call, byteCount)
    }

    override fun callEnd(call: Call) {
        end("call")
        next.callEnd(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        end("call")
        next.callFailed(call, ioe)
    }
}
