package com.mivafen.mobile.ui.me.shopping.dialog

import android.content.Context
import com.mivafen.mobile.R
import com.lxj.xpopup.core.e_2
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.loadImage
import app.binding.DialogCpRewardPreviewBinding
import popup.BottomDialog

class CPRewardPreviewDialog(context: Context) : e_2(context) {

    private lateinit var binding: DialogCpRewardPreviewBinding
    /**
     * Loaded as a static image whenever svgaUrl is null.
     */
    private var imageUrl = ""
    private var svgaUrl: String? = null

    override fun B() {
        super.B()
        binding = DialogCpRewardPreviewBinding.bind(w)
        binding.closeButton.click { n() }

        loadPreview()
    }

    private fun loadPreview() {
        val url = svgaUrl
        // Only null selects the static image, so an empty svgaUrl still takes the SVGA path.
        if (url == null) {
            loadImage(imageUrl, binding.ivAvatarWear)
        } else {
            binding.loadByListValue(binding.svgaAvatarWear, url, true)
        }
    }

    fun showPreview(url: String, svgaUrl: String?) {
        this.imageUrl = url
        this.svgaUrl = svgaUrl
        H()
    }

    override fun getImplLayoutId() = R.layout.dialog_cp_reward_preview

    companion object {
        /**
         * The cast holds only while asCustom returns the popup it was given; otherwise it throws
         * ClassCastException.
         */
        fun create(context: Context): CPRewardPreviewDialog {
            return BottomDialog.BottomDialogBuilder(context)
                .asCustom(CPRewardPreviewDialog(context)) as CPRewardPreviewDialog
        }
    }
}
