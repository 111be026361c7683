package app.image

import java.io.InputStream
import okhttp3.Call
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import app.network.ClientManager

/**
 * url 转 stream的 Loader 实现了 ModelLoader 接口
 * 将自定义Client配置应用到Glide中
 * 提供图片加载与 OkHttp 集成的功能，实现：
 * 1. Glide 的 ModelLoader 接口，用于将 URL 转换为 InputStream
 * 2. 与 OkHttp 的 Call.Factory 集成，支持自定义 HTTP 客户端
 * 3. 请求加载器工厂类，用于构建 ModelLoader 实例
 */
class OkHttpUrlLoader(private val factory: Call.Factory) : ModelLoader<GlideUrl, InputStream> {

    /**
     * 构建用于加载数据的 ModelLoader.LoadData
     * 
     * @param model 模型对象（URL）
     * @param width 图片宽度
     * @param height 图片高度
     * @param options 选项
     * @return 加载数据对象
     */
    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream>? {
        // The GlideUrl itself is the cache key. width, height and options are ignored, so every
        // requested size fetches the same stream.
        return ModelLoader.LoadData(model, UrlStreamFetcher(factory, model))
    }

    /**
     * 判断是否可以处理指定的模型
     * 
     * @param model 模型对象
     * @return 是否可以处理该模型
     */
    override fun handles(model: GlideUrl): Boolean {
        // Accepts every GlideUrl, so once registered this loader serves all of them.
        return true
    }

    /**
     * 加载器工厂类
     * 实现 Glide 的 ModelLoaderFactory 接口，用于创建 ModelLoader 实例
     * 
     * @param client HTTP 请求工厂（默认使用延迟创建的共享实例）
     */
    class Factory(private val client: Call.Factory = getClient()!!) : ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * 构建 ModelLoader 实例
         * 
         * @param multiFactory Glide 的多用途工厂
         * @return ModelLoader 实例
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            // Every loader built by this factory shares one client.
            return OkHttpUrlLoader(client)
        }

        /**
         * 不释放共享的 HTTP 客户端
         */
        override fun teardown() {
        }

        /**
         * The no-argument constructor evaluates getClient()!!, which throws NullPointerException
         * if ClientManager.getClient() returns null.
         */
        companion object {

            /**
             * 内部默认 HTTP 客户端实例（单例）
             */
            @Volatile
            private var internalClient: Call.Factory? = null

            /**
             * 获取或创建 HTTP 客户端单例
             * 
             * @return HTTP 客户端实例
             */
            private fun getClient(): Call.Factory? {
                // Double-checked locking. @Volatile makes the locked write visible to this
                // unlocked read. A null result is not cached, so the next call tries again.
                if (internalClient == null) {
                    synchronized(Factory::class.java) {
                        if (internalClient == null) {
                            internalClient = ClientManager.client
                        }
                    }
                }
                return internalClient
            }

        }

    }

}
