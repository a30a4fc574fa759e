/*
 * Shows a popup with the diamond transfer rules. bindContent formats a localized string from the
 * transfer config's daily limit and fee percent, swaps the "{icon}" placeholder for an inline
 * image and wires the confirm button to close the popup. The config has to be assigned before the
 * popup binds its content, and show() does this before handing the dialog to XPopup.
 */
package com.mivafen.mobile.ui.me.wallet.income.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import base.BaseDialog
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.income.bean.DiamondTransferConf
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.res.getString
import app.binding.GiftDiamondRuleDialogBinding
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class DiamondRuleDialog(context: Context) : BaseDialog(context) {
    /**
     * Bound lazily because root_layout exists only after the popup has inflated its layout.
     */
    private val binding by lazy { GiftDiamondRuleDialogBinding.bind(findViewById(R.id.root_layout)) }
    /**
     * Read in bindContent. It stays null if show() received null.
     */
    var diamondTransferConf: DiamondTransferConf? = null

    override fun bindContent() {
        val dayLimit = diamondTransferConf?.dayLimit.toString()
        // A fee of 5 renders as "5%".
        val feePercent = "${diamondTransferConf?.feePercent}%"

        val text = getString(R.string.s_11151__clique_em_, dayLimit, feePercent)

        val spannable = SpannableString(text)

        // 1️⃣ Get drawable
        val drawable: Drawable? = ContextCompat.getDrawable(context, R.mipmap.exchange_user_change)

        // 2️⃣ Size the drawable (dp → px)
        drawable?.setBounds(0, 0, 14.dp2px(), 14.dp2px())

        // 3️⃣ Replace {icon} with drawable
        val iconStart = text.indexOf("{icon}")
        // With "{icon}" at index 10 this gives 16, so the span covers exactly the six placeholder
        // characters. When the placeholder is missing, iconStart is -1 and the text is shown
        // unchanged.
        val iconEnd = iconStart + "{icon}".length

        if (iconStart != -1) {
            // No image is attached if the mipmap cannot be loaded, and the placeholder text stays
            // visible.
            drawable?.let {
                spannable.setSpan(
                    ImageSpan(it, ImageSpan.ALIGN_BOTTOM),
                    iconStart,
                    iconEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // 4️⃣ Set to TextView
        binding.contentText.text = spannable
        binding.confirmButton.clickSkip {
           dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_gift_diamond_rule_dialog

    companion object {
        fun show(
            context: Context,
            diamondTransferConf: DiamondTransferConf?
        ): DiamondRuleDialog {
            val dialog = DiamondRuleDialog(context)
            diamondTransferConf?.let {
                dialog.diamondTransferConf = diamondTransferConf
            }
            // The returned dialog is already showing.
            XPopup.Builder(context).asCustom(dialog).show()
            return dialog
        }
    }
}
