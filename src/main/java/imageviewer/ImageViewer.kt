/*
 * Opens an XPopup full-screen image viewer over the given URLs at the given position, tied to the
 * tapped ImageView as its source view and loading images through a Glide-based loader.
 */
package imageviewer

import android.widget.ImageView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

object ImageViewer {

    private fun createLoader(): XPopupImageLoader {
        return SmartGlideImageLoader()
    }

    @JvmStatic
    fun showImages(imageView: ImageView, imageUrls: List<String>, position: Int, listener: OnSrcViewUpdateListener?) {
        val dialog = XPopup.Builder(imageView.context).asImageViewer(
            imageView,
            position,
            imageUrls,
            listener,
            createLoader()
        )
        // Paging wraps around endlessly, with no save button, page indicator or placeholder shown.
        dialog.isShowSaveButton(false)
        dialog.isInfinite(true)
        dialog.setSrcView(imageView, position)
        dialog.isShowIndicator(false)
        dialog.isShowPlaceholder(false)
        dialog.show()
    }
}
