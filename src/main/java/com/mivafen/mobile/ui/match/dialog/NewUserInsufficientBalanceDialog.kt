/*
 * An XPopup centre dialog that offers a new user a first recharge when the balance is short.
 * Launcher.show wraps a new instance in an XPopup builder. After the popup inflates the layout
 * from getImplLayoutId, onCreate binds the views, wires the close and recharge buttons, fills in
 * the description text and logs an analytics event. Both buttons dismiss the popup, and recharge
 * then opens DialogRechargeActivity.
 */
package com.mivafen.mobile.ui.match.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.DialogNewUserRechargeBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.activity.DialogRechargeActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class NewUserInsufficientBalanceDialog(
    context: Context,
    private var text: String?
) : CenterPopupView(context) {

    companion object Launcher {
        fun show(context: Context, text: String?) {
            XPopup.Builder(context)
                .asCustom(NewUserInsufficientBalanceDialog(context, text))
                .show()
        }
    }

    /**
     * The binding is built on first access, which happens in onCreate. It looks up root_layout in
     * the inflated popup, so it cannot be read before onCreate.
     */
    private val bindingLazy = lazy(::createBinding)
    private val binding: DialogNewUserRechargeBinding get() = bindingLazy.value

    @SuppressLint("InlinedApi")
    override fun onCreate() {
        super.onCreate()
        // This dialog has a close button and no avatar, unlike InsufficientBalanceDialog.
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.rechargeButton.setOnClickListener(::onRechargeClick)
        // text is the caller's message, shown unchanged in the description.
        binding.descText.setText(text)
        // Logged on every show.
        FirebaseStatisticManager.logEvent("gimme_private_chat_Insufficient_balance_first_recharge")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_recharge
    }

    override fun getMaxWidth(): Int {
        val info = popupInfo
        // A null popupInfo fails this test and yields 0 in the else branch. Only a non-null maxWidth of 0 gets
        // 95% of XPopupUtils.getWindowWidth(context).
        return if (info?.maxWidth == 0) {
            (XPopupUtils.getWindowWidth(context) * 0.95f).toInt()
        } else {
            info?.maxWidth ?: 0
        }
    }

    private fun createBinding(): DialogNewUserRechargeBinding {
        return DialogNewUserRechargeBinding.bind(findViewById(R.id.root_layout))
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * dismiss runs first. The recharge screen then opens with a bundle that holds only pageType.
     */
    private fun onRechargeClick(view: View) {
        dismiss()
        // 新用戶充值
        DialogRechargeActivity.launchWithBundle(context, Bundle().apply {
            // pageType 3 marks the new-user recharge entry. InsufficientBalanceDialog uses 4.
            putInt("pageType", 3)
        })
    }
}
