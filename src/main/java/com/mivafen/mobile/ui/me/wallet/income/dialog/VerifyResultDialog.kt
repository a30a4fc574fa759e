/*
 * Full-screen result page for a verification attempt, shown through XPopup at match-parent width
 * and capped at the screen size. onCreate picks a pass or fail look from the success flag. It
 * reports the user's choice through the callback: the back arrow always passes false, and the main
 * button passes the inverse of success.
 */
package com.mivafen.mobile.ui.me.wallet.income.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.mivafen.mobile.R
import com.lxj.xpopup.core.CenterPopupView
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.click
import app.binding.DialogVerifyResultBinding
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class VerifyResultDialog(
    context: Context,
    val success: Boolean,
    private val openLive: Boolean,
    val block: (Boolean) -> Unit
) : CenterPopupView(context) {

    private val binding by lazy {
        DialogVerifyResultBinding.bind(findViewById(R.id.root_layout))
    }


    override fun onCreate() {
        super.onCreate()
        // Removes the status bar view from the toolbar inside the popup.
        binding.toolbar.removeView(binding.toolbar.statusBar)
        binding.toolbar.ivLeft.click {
            dismiss()
            // dismiss is called before the callback here, the reverse of the main button's order.
            block.invoke(false)
        }
        if (success) {
            binding.image.setImageResource(R.drawable.icon_identify_pass)
            // The label string is chosen by openLive, and it is set only on success. A failed
            // result keeps the layout's default text and image.
            val openLiveString = if (openLive) {
                context.getString(R.string.back_to_open_live)
            } else {
                context.getString(R.string.continue_withdraw)
            }
            binding.verificationText.text = openLiveString
            binding.resultText.text = context.getString(R.string.verify_pass)
            if (openLive) {
                binding.verificationText.performClick()
            }
        }

        // With success true the callback gets false, and with success false it gets true. The
        // callback runs before dismiss.
        binding.verificationText.click {
            block.invoke(!success)
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_verify_result

    override fun getMaxWidth() = DensityUtils.getScreenWidth(context)
    override fun getMaxHeight() = DensityUtils.getScreenHeight(context)

    companion object {
        fun show(
            context: Context,
            success: Boolean,
            openLive: Boolean,
            block: (Boolean) -> Unit
        ): VerifyResultDialog {
            val dialog = VerifyResultDialog(context, success, openLive, block)
            XPopup.Builder(context)
                .popupWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .asCustom(dialog).show()
            return dialog
        }
    }
}
