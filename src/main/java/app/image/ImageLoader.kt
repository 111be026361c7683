/*
 * Kotlin extension functions on ImageView that build Glide RequestOptions and start a load into
 * the view. loadPlaceholder(url) ends as loadWithFormatOptions(url, placeholderColorRes,
 * defaultPlaceholderRes, PREFER_RGB_565). The rounded loaders add CenterCrop and a corner
 * transform. loadFileNoCache reads a local file without disk caching. Each one calls into(this),
 * and Glide first clears any earlier request on the same view, so a reused view in a list does not
 * show a stale image.
 */
package app.image

import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landerex.framework.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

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
 * @param url 图片地址
 * @param radius 圆角半径
 * @param placeholderRes 正常时占位符资源
 * @param errorRes 错误时占位符资源
 */
fun ImageView.loadRoundedWithMargin(
    url: String,
    radius: Int,
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int
) {
    // The transforms run in the order listed: CenterCrop first, then the rounded corners (radius, margin 2).
    val apply = RequestOptions().apply {
        this.placeholder(placeholderRes)
            .error(errorRes)
            .dontAnimate()
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(radius, 2)
            )
    }
    // Glide.with takes the view's context, so the load follows that activity's lifecycle when the
    // context is an activity.
    Glide.with(context)
        .load(url)
        .apply(apply)
        .into(this)
}

/**
 * 加载图片到 ImageView（支持不同格式）
 * 
 * @param url 图片地址
 * @param placeholderRes 正常时占位符资源
 * @param errorRes 错误时占位符资源
 * @param format 图片格式（RGB_565/ARGB_8888）
 */
fun ImageView.loadWithFormatOptions(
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
    // A null url goes to Glide unchanged; Glide fails a null model and, with no fallback set,
    // shows the error drawable.
    Glide.with(context).load(url).apply(options).into(this)
}

/**
 * 本地文件加载（不进行磁盘缓存）
 * 
 * @param path 文件路径
 */
fun ImageView.loadFileNoCache(path: String) {
    // With disk caching skipped, the file is read again on each load, so a changed file at the
    // same path shows up. The memory cache still applies.
    val options = RequestOptions().placeholder(placeholderColorRes)
        .error(defaultPlaceholderRes)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.NONE) // 跳过磁盘缓存
    // Wrapping path in File makes Glide load it as a local file; a missing file fails the load and
    // shows defaultPlaceholderRes.
    Glide.with(context)
        .load(File(path))
        .apply(options)
        .into(this)
}

/**
 * 加载圆角矩形图片
 * 
 * @param url 图片地址
 * @param radius 圆角半径
 * @param placeholderRes 正常时占位符资源
 * @param errorRes 错误时占位符资源
 */
fun ImageView.loadRounded(
    url: String?,
    radius: Int,
    @DrawableRes placeholderRes: Int = -1,
    @DrawableRes errorRes: Int = -1,
) {
    // Transform order matters: CenterCrop runs before the corners are rounded.
    val options = RequestOptions().placeholder(placeholderRes).error(errorRes).dontAnimate().transform(
        CenterCrop(),
        RoundedCornersTransformation(radius, 0)
    )
    // With margin 0, a radius of 16 rounds the corners of the cropped image right at its edges.
    Glide.with(context)
        .load(url)
        .apply(options)
        .into(this)
}

/**
 * 加载图片到 ImageView（使用默认占位符）
 * 
 * @param url 图片地址
 * @param errorRes 错误时占位符资源
 */
fun ImageView.loadPlaceholder(
    url: String?,
    @DrawableRes errorRes: Int = defaultPlaceholderRes,
) {
    // Placeholder is the shared color resource, and decoding prefers RGB_565.
    loadWithPlaceholderFormat(url, errorRes)
}

/**
 * 加载图片（使用指定图片格式，默认 RGB_565）
 * 
 * @param url 图片地址
 * @param errorRes 错误时占位符资源
 * @param format 图片格式（RGB_565/ARGB_8888）
 */
fun ImageView.loadWithPlaceholderFormat(
    url: String?,
    @DrawableRes errorRes: Int,
    format: DecodeFormat = DecodeFormat.PREFER_RGB_565,
) {
    // The placeholder is always placeholderColorRes. Callers choose only the error image and the
    // format.
    loadWithFormatOptions(url, placeholderColorRes, errorRes, format)
}
