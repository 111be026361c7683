/*
 * A Glide DataFetcher that loads an image stream over OkHttp. loadData builds and enqueues the
 * call. onResponse or onFailure then reports to the stored Glide callback on OkHttp's thread.
 * cancel stops the call, and cleanup closes what the response opened and drops the callback.
 */
package app.image

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Fetches a GlideUrl, with its headers, as one OkHttp call; the answer comes back on OkHttp's
 * thread. A response that is not 2xx fails with Glide's HttpException.
 */
class UrlStreamFetcher(private val client: Call.Factory, private val url: GlideUrl) :
    DataFetcher<InputStream>, Callback {

    private var stream: InputStream? = null
    private var responseBody: ResponseBody? = null
    private var callback: DataFetcher.DataCallback<in InputStream>? = null

    /**
     * cancel may come from a thread other than the one that set call, so the write must be visible
     * to it.
     */
    @Volatile
    private var call: Call? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val builder = Request.Builder().url(url.toStringUrl())
        for ((key, value) in url.headers) {
            builder.addHeader(key, value)
        }
        // The callback is stored before enqueue, because the answer may arrive on another thread
        // right after.
        this.callback = callback
        call = client.newCall(builder.build()).also { it.enqueue(this) }
    }

    override fun onFailure(call: Call, e: IOException) {
        callback?.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        // Kept even for a failed response, so that cleanup still closes the body.
        responseBody = body
        if (response.isSuccessful && body != null) {
            // Glide's wrapper fails the read with an IOException if the body ends before its
            // Content-Length; an unknown length of -1 skips that check.
            val stream = ContentLengthInputStream.obtain(body.byteStream(), body.contentLength())
            this.stream = stream
            callback?.onDataReady(stream)
        } else {
            callback?.onLoadFailed(HttpException(response.message, response.code))
        }
    }

    override fun cleanup() {
        try {
            stream?.close()
        } catch (e: IOException) {
        }
        responseBody?.close()
        // After cleanup, a late answer from OkHttp reaches no callback.
        callback = null
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE
}
