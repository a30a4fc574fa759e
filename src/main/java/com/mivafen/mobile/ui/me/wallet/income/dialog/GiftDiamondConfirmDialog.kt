/*
 * Shows a confirmation before diamonds are transferred to another user. show creates the dialog
 * and copies its arguments into the fields before calling XPopup. onCreate later reads those
 * fields into the two text views and binds both buttons through clickSkip.
 */
package com.mivafen.mobile.ui.me.wallet.income.dialog

import android.annotation.SuppressLint
import android.content.Context
import base.BaseDialog as MatchAvatarDialog
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import app.binding.DialogGiftDiamondConfirmBinding
import com.lxj.xpopup.XPopup

/**
 * 转钻石确定弹窗
 */
@SuppressLint("ViewConstructor")
class GiftDiamondConfirmDialog(context: Context) : MatchAvatarDialog(context) {
    companion object {
        fun show(
            context: Context,
            otherUid: Long,
            otherId: Long,
            otherNick: String,
            amount: Long,
            quantity: String,
            confirmBlock: () -> Unit
        ): GiftDiamondConfirmDialog {
            // The texts are filled only in onCreate, so field values changed after it has run do
            // not reach the screen.
            return GiftDiamondConfirmDialog(context).also {
                it.otherUid = otherUid
                it.otherId = otherId
                it.otherNick = otherNick
                it.amount = amount
                it.quantity = quantity
                it.confirmBlock = confirmBlock
                XPopup.Builder(context).asCustom(it).show()
            }
        }
    }

    private val binding: DialogGiftDiamondConfirmBinding by lazy {
        DialogGiftDiamondConfirmBinding.bind(findViewById(R.id.root_layout))
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_gift_diamond_cofirm_dialog
    override fun initData() {}

    var otherUid: Long = 0
    var otherId: Long = 0
    var otherNick = ""
    var quantity = ""
    /**
     * Private, yet show can still set it because the companion object belongs to this class.
     */
    private var amount: Long = 0

    var confirmBlock: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            clickSkip(tvCancel) { dismiss() }
            // confirmBlock runs before dismiss; its default block does nothing.
            clickSkip(tvConfirm) { confirmBlock(); dismiss() }
            // The order text takes the nick, the ID and the raw amount, in that order; the
            // deduction text shows quantity as the caller formatted it.
            tvOrderContent.text = getString(R.string.s_1110_transfer_to_, otherNick, otherId, amount)
            tvActualDeduction.text = getString(R.string.s_1110_total_deduction, quantity)
        }
    }
}
