/*
 * Shows an image file full screen on black, with confirm and cancel buttons that report to a
 * PreviewCallback and then dismiss. The file comes from the callback only in initiate, so
 * setCallback must be called before that step. With no callback set, loadFile is given a null
 * file. Tapping the photo shows or hides the background strip and both buttons together.
 * onDestroyView drops the callback and clears the image.
 */
package com.mivafen.mobile.room.avroom.dialog.backround

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import app.image.clearImage
import app.image.loadFile
import com.github.chrisbanes.photoview.PhotoView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.qualerix.androidx.widget.DrawableTextView
import java.io.File

class ImagePreviewDialog : BaseCustomDialogFragment() {

    companion object {
        fun newInstance(): ImagePreviewDialog = ImagePreviewDialog()
    }

    private var photoView: PhotoView? = null
    private var previewBgView: DrawableTextView? = null
    private var cancelView: AppCompatTextView? = null
    private var confirmView: DrawableTextView? = null
    private var callback: PreviewCallback? = null

    /**
     * Records whether the three control views are shown. It starts true and each tap on the photo
     * flips it, so the views always share one visibility.
     */
    private var controlsVisible = true

    fun setCallback(callback: PreviewCallback?) {
        this.callback = callback
    }

    override fun initViews(view: View?) {
        photoView = view?.findViewById<PhotoView>(R.id.photo_view)?.apply {
            setOnClickListener {
                toggleControls()
            }
        }

        // Confirm and cancel both notify the callback before dismissing. The callback may be null,
        // in which case the button only closes the dialog.
        view?.findViewById<AppCompatTextView>(R.id.tv_confirm)?.setOnClickListener {
            callback?.onComplete()
            dismiss()
        }

        view?.findViewById<AppCompatTextView>(R.id.tv_cancel)?.setOnClickListener {
            callback?.cancel()
            dismiss()
        }

        // tv_cancel and tv_confirm are looked up a second time and kept in fields so that
        // toggleControls can hide them with the strip.
        previewBgView = view?.findViewById<DrawableTextView>(R.id.tv_preview_bg)
        cancelView = view?.findViewById<AppCompatTextView>(R.id.tv_cancel)
        confirmView = view?.findViewById<DrawableTextView>(R.id.tv_confirm)
    }

    override fun initiate() {
        loadFile(photoView, callback?.getImageFile())
    }

    override fun onDestroyView() {
        // The callback is cleared before super so the dialog stops holding the caller once its
        // view is gone, and the image is released from the photo view.
        callback = null
        clearImage(photoView)
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_image_preview

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getBackgroundColor(): Int = Color.BLACK

    private fun toggleControls() {
        controlsVisible = !controlsVisible
        previewBgView?.visibility = if (controlsVisible) VISIBLE else GONE
        cancelView?.visibility = if (controlsVisible) VISIBLE else GONE
        confirmView?.visibility = if (controlsVisible) VISIBLE else GONE
    }

    interface PreviewCallback {
        fun onComplete()
        fun cancel()
        fun getImageFile(): File?
    }
}
