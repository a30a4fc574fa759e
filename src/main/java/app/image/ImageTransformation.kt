/*
 * A Glide bitmap transformation that blurs through blurBitmap. The disk cache key, equals and
 * hashCode depend only on radius, so two transformations with the same radius count as one for
 * caching.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image: it is shrunk by the radius and scaled back with filtering. Used for the
 * backgrounds behind avatars and video.
 */
class ImageTransformation(context: Context, private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        blurBitmap(toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.image.ImageTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is ImageTransformation && other.radius == radius

    override fun hashCode() = ImageTransformation::class.java.name.hashCode() * 31 + radius
}

internal fun blurBitmap(source: Bitmap, radius: Int): Bitmap {
    // A radius below 1 becomes 1, and a factor of 1 returns the source untouched.
    val factor = radius.coerceAtLeast(1)
    if (factor == 1) return source
    // For example, a 200x100 source at radius 8 shrinks to 25x12 and is then stretched back to
    // 200x100. Each side stays at least 1 px.
    val small = Bitmap.createScaledBitmap(
        source,
        (source.width / factor).coerceAtLeast(1),
        (source.height / factor).coerceAtLeast(1),
        true
    )
    val blurred = Bitmap.createScaledBitmap(small, source.width, source.height, true)
    // The intermediate is recycled only when it is a separate bitmap, since createScaledBitmap can
    // return its input when the sizes already match.
    if (small !== source && small !== blurred) small.recycle()
    return blurred
}
