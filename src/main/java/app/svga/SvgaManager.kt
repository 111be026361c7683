/*
 * Plays SVGA animations in SVGAImageView. Asset names are decoded on every call, while URLs are
 * decoded once and the parsed entity is then kept in an LRU cache keyed by URL. init sets up the
 * shared parser and its file cache before any playback. Parse results reach listener objects that
 * set the loop count, attach the drawable and start the animation. On a parse error, the listeners
 * report finished through a callback.
 */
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
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import app.config.SvgaConfig

object SvgaManager {
    /**
     * LruCache counts each entry as one unless sizeOf is overridden, so this holds up to 15
     * entities and evicts the least recently used.
     */
    val entityCache = LruCache<String, SVGAVideoEntity>(15)
    private var defaultCallback: SVGACallback? = null

    fun init(context: Context) {
        SVGAParser.shareParser().init(context)
        SVGACache.onCreate(context, SVGACache.Type.FILE)
        SvgaConfig.setEnabled(true)
        defaultCallback = LoggingSvgaCallback()
    }

    fun playInto(view: SVGAImageView, url: String, times: Int = 0, cb: SVGACallback? = null) {
        SVGAParser.shareParser().decodeFromAssets(url, ViewLoadListener(view, times, cb))
        // The callback is attached right away, before parsing completes. If parsing fails,
        // ViewLoadListener also calls cb.onFinished directly.
        view.setCallback(cb)
    }

    fun loadUrl(url: String, imageView: SVGAImageView?, times: Int) {
        // An empty url returns at once, with no callback and no log.
        if (url.isEmpty()) return
        val videoItem = entityCache[url]
        // On a cache miss the URL is parsed and the result is cached by CachingLoadListener. On a
        // hit the cached entity plays directly, with no parsing.
        if (videoItem == null) {
            val urlObject = try {
                URL(url)
            } catch (e: MalformedURLException) {
                LogUtil.error("SvgaManager", url)
                LogUtil.logException("SvgaManager", e)
                // A malformed URL is logged and the method returns without notifying the view or
                // any callback.
                return
            }
            SVGAParser.shareParser().decodeFromURL(urlObject, CachingLoadListener(imageView, times, url))
        } else {
            // On a cache hit with a null view, nothing plays and only the message below is logged.
            imageView?.let {
                it.setLoops(times)
                it.setVideoItem(videoItem)
                it.startAnimation()
            }
            LogUtil.info("SvgaManager", "svga SVGAVideoEntity exist, skip decode from file")
        }
    }

    private class ViewLoadListener(
        private val view: SVGAImageView,
        private val loops: Int,
        private val callback: SVGACallback?
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
            view.setLoops(loops)
            view.startAnimation()
        }

        /**
         * Only the callback passed to playInto is told. A null callback means the error goes
         * unreported.
         */
        override fun onError() {
            callback?.onFinished()
        }
    }

    private class CachingLoadListener(
        private val svgaImageView: SVGAImageView?,
        private val times: Int,
        private val url: String
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // A null view is logged, but the entity is still cached, so a later loadUrl for the
            // same url plays it from the cache.
            if (svgaImageView == null) {
                LogUtil.logException("SvgaManager", Exception("svgaImageView == null"))
            }
            svgaImageView?.setLoops(times)
            svgaImageView?.setImageDrawable(SVGADrawable(videoItem))
            svgaImageView?.startAnimation()
            entityCache.put(url, videoItem)
        }

        override fun onError() {
            LogUtil.info("SvgaManager", "onError")
            // This uses whatever callback is currently set on the view. Nothing is notified if the
            // view or its callback is null.
            svgaImageView?.callback?.onFinished()
        }
    }

    /**
     * Writes a log line for each finished, repeat and step event and ignores pause. It is the
     * object init stores as defaultCallback.
     */
    private class LoggingSvgaCallback : SVGACallback {
        override fun onPause() = Unit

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
