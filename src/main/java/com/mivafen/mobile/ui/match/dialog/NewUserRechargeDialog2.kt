package com.mivafen.mobile.ui.match.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.DialogNewUserRechargeBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.activity.DialogRechargeActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.lxj.xpopup.core.e_2
import com.lxj.xpopup.util.i_2
import popup.BottomDialog

@SuppressLint("ViewConstructor")
class NewUserRechargeDialog2(
    context: Context,
    private var text: String?
) : e_2(context) {

    companion object Launcher {
        fun show(context: Context, text: String?) {
            BottomDialog.BottomDialogBuilder(context)
                .asCustom(NewUserRechargeDialog2(context, text))
                .show()
        }
    }

    private val bindingLazy = lazy(::createBinding)
    private val binding: DialogNewUserRechargeBinding get() = bindingLazy.value

    @SuppressLint("InlinedApi")
    override fun B() {
        super.B()
        // This dialog has a close button and no avatar, unlike InsufficientBalanceDialog.
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.rechargeButton.setOnClickListener(::onRechargeClick)
        binding.descText.setText(text)
        // Logged on every show.
        FirebaseStatisticManager.logEvent("gimme_private_chat_Insufficient_balance_first_recharge")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_recharge
    }

    override fun getMaxWidth(): Int {
        val info = a_5
        // A null a_5 fails this test and yields 0 in the else branch. Only a non-null j of 0 gets
        // 95% of i_2.p(context).
        return if (info?.j == 0) {
            (i_2.p(context) * 0.95f).toInt()
        } else {
            info?.j ?: 0
        }
    }

    private fun createBinding(): DialogNewUserRechargeBinding {
        return DialogNewUserRechargeBinding.bind(findViewById(R.id.root_layout))
    }

    private fun onCloseClick(view: View) {
        n()
    }

    private fun onRechargeClick(view: View) {
        n()
        // 新用戶充值
        DialogRechargeActivity.launchWithBundle(context, Bundle().apply {
            // pageType 3 marks the new-user recharge entry. InsufficientBalanceDialog uses 4.
            putInt("pageType", 3)
        })
    }
}
