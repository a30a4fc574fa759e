/*
 * Each page is one PhotoView, built in instantiateItem and returned as its own page key. That is
 * why isViewFromObject compares identity and destroyItem can remove the key itself. Pages are
 * built only for positions the pager asks for, from the photo list given at construction.
 */
package photo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoView
import androidx.viewpager.widget.PagerAdapter
import app.image.clearImage
import app.image.loadUrl
import com.pelridor.xchat_core.user.bean.UserPhoto

/** Full-screen pages of a user's photos; a tap on a photo is reported to the click listener. */
class PhotoPagerAdapter(private val context: Context, private val photos: List<UserPhoto>) : PagerAdapter() {

    fun interface OnPhotoClickListener {
        fun onPhotoClick()
    }

    private var photoClickListener: OnPhotoClickListener? = null

    fun setOnPhotoClickListener(listener: OnPhotoClickListener?) {
        photoClickListener = listener
    }

    override fun getCount() = photos.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = PhotoView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.loadUrl(photos[position].photoUrl)
        // The listener is looked up at each tap, so one set after pages were built still applies,
        // and a null listener makes taps do nothing.
        image.setOnClickListener { photoClickListener?.onPhotoClick() }
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? ImageView)?.clearImage()
        // The cast holds because instantiateItem only ever returns the view it added.
        container.removeView(obj as View)
    }
}
