package app.image

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.pelridor.erban.libcommon.glide.ImageSizeType

/**
 * Static entry points to the image loading of ImageLoad.kt, and Glide's request managers for
 * code that builds its own requests.
 */
object ImageRequestController {

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)

    @JvmStatic
    fun getRequestManager(context: Context): RequestManager = Glide.with(context)

    /** Pauses and resumes the context's loads, e.g. while a list scrolls or the screen is hidden. */
    @JvmStatic
    fun get(context: Context): RoomImageLoader = RoomImageLoader.getInstance(context)

    @JvmStatic
    fun loadUrl(view: ImageView?, url: String?, type: ImageSizeType) = loadUrlByType(view, url, type)

    @JvmStatic
    @JvmOverloads
    fun loadAvatar(view: ImageView?, url: String?, isCircle: Boolean = false, size: Int = 0) =
        view.loadAvatarSized(url, isCircle, size)

    @JvmStatic
    fun loadImage(view: ImageView?, url: String?) = view.loadImage(url)

    @JvmStatic
    fun loadSizedImage(view: ImageView?, url: String?, type: ImageSizeType) = view.loadImageSized(url, type)

    @JvmStatic
    fun loadImageWithSize(view: ImageView?, url: String?, width: Int, height: Int) = view.loadImageSized(url, width, height)

    /** Rounded by a dimension resource; size is the square size asked of the image server. */
    @JvmStatic
    fun loadRoundImage(view: ImageView?, url: String?, radius: Int, size: Int) = view.loadRoundedUrl(url, radius, size)
}
