/*
 * Picks a power-of-two sample size from the bounds read in the first decode pass, shrinking the
 * image toward the view's share of the maximum size. It returns 1 when any view or maximum size is
 * zero or negative.
 */
package bitmap

import android.graphics.BitmapFactory
import kotlin.math.max

object SampleSizeCalculator {

    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        widthScale: Float,
        heightScale: Float,
        viewWidth: Int,
        viewHeight: Int,
        maxWidth: Int,
        maxHeight: Int
    ): Int {
        // 计算目标图片大小
        val scaledHeight = (options.outHeight * heightScale).toInt()
        val scaledWidth = (options.outWidth * widthScale).toInt()
        var inSampleSize = 1
        if (viewHeight > 0 && viewWidth > 0 && maxWidth > 0 && maxHeight > 0) {
            // Example: a 4000x3000 source with scales of 1, a 500x500 view and a 1000x1000 maximum
            // gives targets of 2000 wide and 1500 high.
            val widthRatio = max(viewWidth * scaledWidth / maxWidth, 1)
            val heightRatio = max(viewHeight * scaledHeight / maxHeight, 1)

            if (scaledHeight > heightRatio || scaledWidth > widthRatio) {
                val halfHeight: Int = scaledHeight / 2
                val halfWidth: Int = scaledWidth / 2
                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize >= heightRatio && halfWidth / inSampleSize >= widthRatio) {
                    inSampleSize *= 2
                }
            }
        }
        return inSampleSize
    }

}
