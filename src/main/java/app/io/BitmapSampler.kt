/*
 * Decodes an image file at reduced size in two passes. The first pass reads only the dimensions,
 * then a sample size is chosen from them, and the second pass decodes the pixels at that size.
 */
package app.io

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

object BitmapSampler {
    fun decodeSampled(file: File?, reqWidth: Int, reqHeight: Int): Bitmap? {
        if (file == null) return null
        val opts = BitmapFactory.Options()
        // With this flag set, decodeFile fills only outWidth and outHeight and allocates no
        // pixels, so this first call's return value is ignored.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, opts)
        opts.inSampleSize = calculateSampleSize(opts, reqWidth, reqHeight)
        opts.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(file.absolutePath, opts)
    }

    fun calculateSampleSize(
        opts: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = opts.outHeight
        val width = opts.outWidth
        var sampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val heightRatio = Math.round(height.toFloat() / reqHeight)
            val widthRatio = Math.round(width.toFloat() / reqWidth)
            // This keeps the smaller of the two rounded ratios. For example, a 4000x3000 image
            // with a 1000x1000 request gives widthRatio 4 and heightRatio 3, so 3 is used. An
            // image already within both limits keeps 1.
            sampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        return sampleSize
    }
}
