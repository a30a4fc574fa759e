/*
 * Converts radiusDp to pixels once at construction, then center-crops to the requested size and
 * rounds the corners. Equality, the hash code and the disk cache key all use radiusPx, so
 * transforms with the same pixel radius share cache entries.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest
import kotlin.math.roundToInt

/** Center-crops and rounds the corners by radiusDp. */
class GlideRoundTransform(context: Context, private val radiusDp: Int) : BitmapTransformation() {

    /**
     * At density 2.0, 8 dp becomes 16 px; a radius of 0 or below becomes 1 px.
     */
    private val radiusPx = (radiusDp * context.resources.displayMetrics.density).roundToInt().coerceAtLeast(1)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radiusPx)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.image.GlideRoundTransform$radiusPx".toByteArray())
    }

    override fun equals(other: Any?) = other is GlideRoundTransform && other.radiusPx == radiusPx

    override fun hashCode() = GlideRoundTransform::class.java.name.hashCode() * 31 + radiusPx
}
