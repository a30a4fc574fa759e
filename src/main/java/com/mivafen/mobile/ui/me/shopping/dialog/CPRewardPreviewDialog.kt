/*
 * Shows a centered XPopup previewing a reward, either as a static image or as an SVGA animation.
 * Callers get the popup from create() and then call showPreview, which stores both URLs before
 * calling show(). The popup's onCreate binds the layout and calls loadPreview, which reads those
 * stored fields.
 */
package com.mivafen.mobile.ui.me.shopping.dialog

import android.content.Context
import com.mivafen.mobile.R
import com.lxj.xpopup.core.CenterPopupView
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.loadImage
import app.binding.DialogCpRewardPreviewBinding
import com.lxj.xpopup.XPopup

class CPRewardPreviewDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: DialogCpRewardPreviewBinding
    private var imageUrl = ""
    private var svgaUrl: String? = null

    override fun onCreate() {
        super.onCreate()
        binding = DialogCpRewardPreviewBinding.bind(contentView)
        binding.closeButton.click { dismiss() }

        loadPreview()
    }

    /**
     * A null svgaUrl means the static image is loaded into ivAvatarWear. Any non-null value, even
     * an empty one, goes to the SVGA view instead.
     */
    private fun loadPreview() {
        val url = svgaUrl
        if (url == null) {
            loadImage(imageUrl, binding.ivAvatarWear)
        } else {
            binding.loadByListValue(binding.svgaAvatarWear, url, true)
        }
    }

    /**
     * Use this instead of calling show() directly, because loadPreview in onCreate reads the
     * fields set here.
     */
    fun showPreview(url: String, svgaUrl: String?) {
        this.imageUrl = url
        this.svgaUrl = svgaUrl
        show()
    }

    override fun getImplLayoutId() = R.layout.dialog_cp_reward_preview

    companion object {
        /**
         * Wraps a new dialog in an XPopup builder and casts it back, so callers can reach
         * showPreview.
         */
        fun create(context: Context): CPRewardPreviewDialog {
            return XPopup.Builder(context)
                .asCustom(CPRewardPreviewDialog(context)) as CPRewardPreviewDialog
        }
    }
}
