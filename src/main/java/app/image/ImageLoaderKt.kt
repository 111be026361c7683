package app.image

import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.transform.ImageTransformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landerex.framework.R
import com.landerex.framework.glide.transformation.RoundedCornersTransformation
import java.io.File
import s1.i_2

/**
 * 图片加载工具方法
 * 提供便捷的图片加载方法，包括：
 * 1. 带变换的图片加载
 * 2. 圆角图片加载
 * 3. 不同格式的图片加载
 * 4. 占位符和错误处理
 * 5. 本地文件加载（不使用磁盘缓存）
 */

@JvmField
val placeholderColorRes = R.color.color_EEEEEE
/**
 * Same resource as placeholderColorRes, so loadFileNoCache shows one color for both placeholder
 * and error.
 */
@JvmField
val defaultPlaceholderRes = placeholderColorRes
/**
 * Parsed once at load; "#EEEEEE" becomes the opaque int 0xFFEEEEEE.
 */
@JvmField
val placeholderColor = Color.parseColor("#EEEEEE")

/**
 * 加载图片并应用变换
 * 
 * @param imageView 目标 ImageView
 * @param url 图片地址
 * @param size 传给变换的尺寸参数
 * @param placeholderRes 正常时占位符资源
 * @param errorRes 错误时占位符资源
 */
fun loadCircular(
    imageView: ImageView,
    url: String,
    size: Int,
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int
) {
    // The transforms run in the order listed: i_2 first, then ImageTransformation with size and 2.
    val apply = RequestOptions().apply {
        this.placeholder(placeholderRes)
            .error(errorRes)
            .dontAnimate()
            .transform(
                i_2(),
                ImageTransformation(size, 2)
            )
    }
    GlideApp.with(imageView.context)
        .load(url)
        .apply(apply)
        .into(imageView)
}

/**
 * 加载图片到 ImageView（支持不同格式）
 * 
 * @param imageView 目标 ImageView
 * @param url 图片地址
 * @param placeholderRes 正常时占位符资源
 * @param errorRes 错误时占位符资源
 * @param format 图片格式（RGB_565/ARGB_8888）
 */
fun loadWithFormatOptions(
    imageView: ImageView,
    url: String?,
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int,
    format: DecodeFormat,
) {
    // PREFER_RGB_565 is only a preference, and Glide may still decode images with alpha as
    // ARGB_8888. DiskCacheStrategy.ALL caches both the source and the decoded result.
    val options = RequestOptions().placeholder(placeholderRes)
        .error(errorRes)
        .dontAnimate()
        .format(format)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    GlideApp.with(imageView.context).load(url).apply(options).into(imageView)
}

/**
 * 本地文件加载（不进行磁盘缓存）
 * 
 * @param imageView 目标 ImageView
 * @param path 文件路径
 */
fun loadFileNoCache(imageView: ImageView, path: String) {
    // With disk caching skipped, the file is read again on each load, so a changed file at the
    // same path shows up. The memory cache still applies.
    val options = RequestOptions().placeholder(placeholderColorRes)
        .error(defaultPlaceholderRes)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.NONE) // 跳过磁盘缓存
    GlideApp.with(imageView.context)
        .load(File(path))
        .apply(options)
        .into(imageView)
}

/**
 * 加载圆角矩形图片
 * 
 * @param imageView 目标 ImageView
 * @param url 图片地址
 * @param radius 圆角半径
 * @param placeholderRes 正常时占位符资源
 * @param errorRes 错误时占位符资源
 */
fun loadRounded(
    imageView: ImageView,
    url: String?,
    radius: Int,
    @DrawableRes placeholderRes: Int = -1,
    @DrawableRes errorRes: Int = -1,
) {
    // Transform order matters: i_2 runs before the corners are rounded.
    val options = RequestOptions().placeholder(placeholderRes).error(errorRes).dontAnimate().transform(
        i_2(),
        RoundedCornersTransformation(radius, 0)
    )
    GlideApp.with(imageView.context)
        .load(url)
        .apply(options)
        .into(imageView)
}

/**
 * 加载图片到 ImageView（使用默认占位符）
 * 
 * @param imageView 目标 ImageView
 * @param url 图片地址
 * @param errorRes 错误时占位符资源
 */
fun loadPlaceholder(
    imageView: ImageView,
    url: String?,
    @DrawableRes errorRes: Int,
) {
    // Placeholder is the shared color resource, and decoding prefers RGB_565.
    loadWithPlaceholderFormat(imageView, url, errorRes)
}

/**
 * 加载图片（使用指定图片格式，默认 RGB_565）
 * 
 * @param imageView 目标 ImageView
 * @param url 图片地址
 * @param errorRes 错误时占位符资源
 * @param format 图片格式（RGB_565/ARGB_8888）
 */
fun loadWithPlaceholderFormat(
    imageView: ImageView,
    url: String?,
    @DrawableRes errorRes: Int,
    format: DecodeFormat = DecodeFormat.PREFER_RGB_565,
) {
    // The placeholder is always placeholderColorRes. Callers choose only the error image and the
    // format.
    loadWithFormatOptions(imageView, url, placeholderColorRes, errorRes, format)
}
