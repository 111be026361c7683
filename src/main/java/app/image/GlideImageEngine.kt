package app.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.interfaces.OnCallbackListener

/**
 * 基于 Glide 的图片加载引擎
 * 提供：
 * 1. 通用图片加载
 * 2. 相册封面加载，支持圆角
 * 3. 列表网格图片加载，支持尺寸限制
 * 4. Bitmap 加载，支持回调处理
 * 5. 加载前检查 Context 是否有效
 * 6. 请求暂停和恢复功能
 */
object GlideImageEngine : ImageEngine {
    
    /**
     * 圆角矩形Target
     */
    private class RoundedBitmapTarget(
        private val imageView: ImageView,
        private val context: android.content.Context,
    ) : BitmapImageViewTarget(imageView) {
        
        /**
         * Replaces the default bitmap display with a rounded drawable. setCornerRadius takes
         * pixels, so the corners are 8 px whatever the screen density.
         */
        override fun setResource(resource: Bitmap?) {
            val roundedDrawable: RoundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.resources, resource)
            roundedDrawable.setCornerRadius(8f)
            imageView.setImageDrawable(roundedDrawable)
        }
    }
    
    /**
     * Bitmap回调Target
     */
    private class BitmapCallbackTarget(
        private val listener: OnCallbackListener<Bitmap>?,
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            listener?.onCall(resource)
        }

        /**
         * Left empty because this target keeps no reference to the bitmap.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        /**
         * Failure reaches the listener as null, the same signal loadImageBitmap sends for an empty
         * url.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            listener?.onCall(null)
        }
    }
    
    /**
     * 检查Context是否仍然有效
     */
    fun isContextAlive(context: Context): Boolean {
        // Activity is itself a ContextWrapper, so the Activity branch must come before the
        // ContextWrapper branch.
        return when (context) {
            is Activity -> !isActivityInvalid(context)
            is android.content.ContextWrapper -> {
                // Only one level of baseContext is unwrapped. A more deeply wrapped Activity
                // counts as alive.
                if (context.baseContext is Activity) {
                    !isActivityInvalid(context.baseContext as Activity)
                } else {
                    true // 如果不是Activity，暂时认为有效
                }
            }

            else -> true // 其他类型Context认为有效
        }
    }
    
    /**
     * 使用 Glide 加载图片到 ImageView
     * 
     * @param context 上下文
     * @param url 图片地址（本地址或网络地址）
     * @param imageView 目标 ImageView
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Skips the load instead of handing Glide.with a finishing or destroyed Activity.
        if (!isContextAlive(context)) return
        
        Glide.with(context)
            .load(url)
            .into(imageView)
    }
    
    /**
     * 加载相册封面（带圆角处理）
     * 
     * @param context 上下文
     * @param url 图片地址（本地址或网络地址）
     * @param imageView 目标 ImageView
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // override(180, 180) combined with sizeMultiplier(0.5f) decodes at about 90×90 px before
        // the rounded target draws it.
        Glide.with(context)
            .asBitmap() // 以 Bitmap 形式加载
            .load(url)
            .override(180, 180) // 限制加载尺寸
            .centerCrop() // 中心裁剪
            .sizeMultiplier(0.5f)
            .into(RoundedBitmapTarget(imageView, context))
    }
    
    /**
     * 加载网格图片（用于选择器列表等）
     * 
     * @param context 上下文
     * @param url 图片地址（本地址或网络地址）
     * @param imageView 目标 ImageView
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // A fixed 200×200 decode with centerCrop keeps every grid cell's bitmap the same size
        // regardless of the source.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }
    
    /**
     * 加载图片资源为 Bitmap
     * 
     * @param context 上下文
     * @param url 图片地址
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @param callback 回调接口
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!isContextAlive(context)) return

        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }

    fun loadImageBitmap(
        context: Context, 
        url: String, 
        maxWidth: Int, 
        maxHeight: Int, 
        callback: OnCallbackListener<Bitmap>?
    ) {
        // An empty url is answered synchronously with null, and no Glide request is started.
        if (url.isEmpty()) {
            callback?.onCall(null)
            return
        }
        
        Glide.with(context)
            .asBitmap() // 设置为 Bitmap 资源类型
            .load(url)
            .override(maxWidth, maxHeight)
            .into(BitmapCallbackTarget(callback))
    }
    
    /**
     * 暂停 Glide 请求（通常在列表滑动时调用）
     * 
     * @param context 上下文
     */
    override fun pauseRequests(context: Context?) {
        // A null context throws NullPointerException here.
        Glide.with(context!!)
            .pauseRequests()
    }
    
    /**
     * 恢复 Glide 请求（通常在列表停止滑动时调用）
     * 
     * @param context 上下文
     */
    override fun resumeRequests(context: Context?) {
        // A null context throws NullPointerException here.
        Glide.with(context!!)
            .resumeRequests()
    }
    
    /**
     * 检查 Activity 是否无效
     */
    fun isActivityInvalid(activity: Activity?): Boolean {
        // A null activity counts as invalid.
        return activity == null || activity.isFinishing || activity.isDestroyed
    }
}
