/*
 * Decodes a bitmap in RGB_565 from a source type chosen by the subclass, which supplies only the
 * single decode step. When subsampling applies, the decode runs twice: first for bounds only, then
 * for pixels at the computed sample size.
 */
package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

abstract class BitmapDecoder<T> {
    fun decodeScaled(
        data: T,
        widthScale: Float,
        heightScale: Float,
        viewWidth: Int,
        viewHeight: Int,
        maxWidth: Int,
        maxHeight: Int
    ): Bitmap? {
        val options = BitmapFactory.Options()
        // A bounds-only first pass runs only when both view sizes are positive and at least one is
        // below its maximum; otherwise the first call decodes full pixels and is returned.
        options.inJustDecodeBounds = viewWidth > 0 && viewHeight > 0
                && (viewWidth < maxWidth || viewHeight < maxHeight)
        options.inPreferredConfig = Bitmap.Config.RGB_565
        var bitmap = decodeWithOptions(data, options)
        val justBounds = options.inJustDecodeBounds
        if (justBounds) {
            options.inSampleSize = SampleSizeCalculator.calculateInSampleSize(
                options,
                widthScale,
                heightScale,
                viewWidth,
                viewHeight,
                maxWidth,
                maxHeight
            )
            // Must be reset, or the second call would again fill only the bounds.
            options.inJustDecodeBounds = false
            bitmap = decodeWithOptions(data, options)
        }
        return bitmap
    }

    abstract fun decodeWithOptions(data: T, options: BitmapFactory.Options): Bitmap?
}
