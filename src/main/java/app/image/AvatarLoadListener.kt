/*
 * A Glide RequestListener that intercepts a successful load and hands the target a blurred copy
 * instead.
 */
package app.image

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Shows a loaded avatar blurred by radius, as a placeholder behind video (see ImageTransformation). */
class AvatarLoadListener(private val context: Context, private val radius: Int) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false when the drawable is not a BitmapDrawable, or when there is no target,
        // lets Glide deliver the original unchanged.
        val bitmap = (resource as? BitmapDrawable)?.bitmap ?: return false
        target ?: return false
        target.onResourceReady(BitmapDrawable(context.resources, blurBitmap(bitmap, radius)), null)
        // True tells Glide the target was handled, so it does not also set the unblurred drawable.
        return true
    }
}
