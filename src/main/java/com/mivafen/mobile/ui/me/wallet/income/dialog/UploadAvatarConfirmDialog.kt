/*
 * Confirmation popup for an avatar upload, sized to 86% of the screen width. Confirm runs the
 * caller's block and then closes the popup, while cancel only closes it.
 */
package com.mivafen.mobile.ui.me.wallet.income.dialog

import android.content.Context
import base.BaseDialog
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.clickSkip
import app.binding.DialogUploadAvatarConfirmBinding
import com.lxj.xpopup.XPopup

class UploadAvatarConfirmDialog(
    context: Context,
    private val block: () -> Unit
) : BaseDialog(context) {

    private val binding by lazy {
        DialogUploadAvatarConfirmBinding.bind(findViewById(R.id.root_layout))
    }

    override fun bindContent() {

    }

    /**
     * Click handlers are attached here because bindContent is left empty.
     */
    override fun onCreate() {
        super.onCreate()
        binding.confirmButton.clickSkip {
            // The block runs before dismiss, so it executes while the popup is still on screen.
            block.invoke()
            dismiss()
        }

        binding.cancelButton.clickSkip {
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_upload_avatar_confirm

    /**
     * A 1080 px wide screen gives 928 px, since 1080 × 0.86 = 928.8 is truncated.
     */
    override fun getMaxWidth() = (DensityUtils.getScreenWidth(context) * .86f).toInt()

    companion object {
        fun show(context: Context, block: () -> Unit): UploadAvatarConfirmDialog {
            val dialog = UploadAvatarConfirmDialog(context, block)
            XPopup.Builder(context).asCustom(dialog).show()
            return dialog
        }
    }
}
