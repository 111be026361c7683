package app.svga

import android.content.Context
import android.util.LruCache
import app.json.LogUtil
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import java.net.URL
import app.playback.PlaybackCallback
import app.playback.SvgaDrawable
import app.config.SvgaConfig

object SvgaManager {
    /**
     * Holds up to 15 decoded entities keyed by the exact URL string. Only loadUrl reads it, and
     * only CachingLoadListener fills it.
     */
    val entityCache = LruCache<String, SVGAVideoEntity>(15)
    private var defaultCallback: PlaybackCallback? = null

    /**
     * Call this before any load. It sets up the parser and a file-type SVGA cache with the
     * context, and turns SvgaConfig on.
     */
    fun init(context: Context) {
        SVGAParser.h.d().x(context)
        SVGACache.c_3.l(context, SVGACache.Type.FILE)
        SvgaConfig.setEnabled(true)
        defaultCallback = LoggingSvgaCallback()
    }

    /**
     * Always parses from url and never reads or fills entityCache. times sets the loop count. cb
     * is set as the view's callback and is told onFinished when the parse fails.
     */
    fun playInto(view: SVGAImageView, url: String, times: Int = 0, cb: PlaybackCallback? = null) {
        SVGAParser.p(SVGAParser.h.d(), url, ViewLoadListener(view, times, cb), null, 4, null)
        view.setCallback(cb)
    }

    /**
     * An empty url does nothing. A malformed url is logged and dropped. A cached entity plays at
     * once without parsing.
     */
    fun loadUrl(url: String, imageView: SVGAImageView?, times: Int) {
        if (url.isEmpty()) return
        val videoItem = entityCache[url]
        if (videoItem == null) {
            val urlObject = try {
                URL(url)
            } catch (e: MalformedURLException) {
                LogUtil.error("SvgaManager", url)
                LogUtil.logException("SvgaManager", e)
                return
            }
            // The entity is cached only after a successful load, so a failed URL is fetched again
            // on the next call.
            SVGAParser.u(SVGAParser.h.d(), urlObject, CachingLoadListener(imageView, times, url), null, 4, null)
        } else {
            // With a null view, a cache hit is only logged.
            imageView?.let {
                it.setLoops(times)
                it.setVideoItem(videoItem)
                it.s()
            }
            LogUtil.info("SvgaManager", "svga SVGAVideoEntity exist, skip decode from file")
        }
    }

    private class ViewLoadListener(
        private val view: SVGAImageView,
        private val loops: Int,
        private val callback: PlaybackCallback?
    ) : SVGAParser.c {
        override fun a(videoItem: SVGAVideoEntity) {
            val drawable = SvgaDrawable(videoItem)
            view.setImageDrawable(drawable)
            view.setLoops(loops)
            view.s()
        }

        override fun onError() {
            callback?.onFinished()
        }
    }

    private class CachingLoadListener(
        private val svgaImageView: SVGAImageView?,
        private val times: Int,
        private val url: String
    ) : SVGAParser.c {
        /**
         * The entity is still cached when the view is null, so a later call with a view can reuse
         * it.
         */
        override fun a(videoItem: SVGAVideoEntity) {
            if (svgaImageView == null) {
                LogUtil.logException("SvgaManager", Exception("svgaImageView == null"))
            }
            svgaImageView?.setLoops(times)
            svgaImageView?.setImageDrawable(SvgaDrawable(videoItem))
            svgaImageView?.s()
            entityCache.put(url, videoItem)
        }

        override fun onError() {
            LogUtil.info("SvgaManager", "onError")
        }
    }

    private class LoggingSvgaCallback : PlaybackCallback {
        override fun onFinished() {
            LogUtil.info("SvgaManager", "onFinished")
        }

        override fun onRepeat() {
            LogUtil.info("SvgaManager", "onRepeat")
        }

        override fun onStep(frame: Int, percentage: Double) {
            LogUtil.info("SvgaManager", "onStep")
        }
    }
}
