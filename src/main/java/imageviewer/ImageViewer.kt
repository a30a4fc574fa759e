package imageviewer

import android.widget.ImageView
import com.lxj.xpopup.util.f_2
import popup.BottomDialog
import popup.interfaces.IVideoCall
import popup.interfaces.ImageLoader

object ImageViewer {

    private fun createLoader(): ImageLoader {
        return f_2()
    }

    @JvmStatic
    fun showImages(imageView: ImageView, imageUrls: List<String>, position: Int, listener: IVideoCall?) {
        val dialog = BottomDialog.Builder(imageView.context).asImageViewer(
            imageView,
            position,
            imageUrls,
            listener,
            createLoader()
        )
        dialog.O(false)
        dialog.P(true)
        dialog.Z(imageView, position)
        dialog.Q(false)
        com.mivafen.mobile.R(false)
        dialog.H()
    }
}
