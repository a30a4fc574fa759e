/*
 * Shows a centered XPopup dialog telling the user their balance is too low and offering a
 * recharge. After CenterPopupView inflates the layout, onCreate calls bindContent, which fills the
 * views through a lazily built view binding. It looks up the current room owner's cached avatar,
 * sets the message and the button text, and logs a show event. The recharge button dismisses the
 * dialog and opens DialogRechargeActivity with a page type, and the other button only dismisses
 * it. Subclasses reuse the layout and binding by overriding bindContent.
 */
package com.mivafen.mobile.ui.match.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.After1v1InvitingDialogBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.activity.DialogRechargeActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.image.loadUrlAsync
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
open class InsufficientBalanceDialog(
    context: Context,
    private var text: String?
) : CenterPopupView(context) {

    companion object Launcher {
        fun show(context: Context, text: String?) {
            XPopup.Builder(context).asCustom(InsufficientBalanceDialog(context, text)).show()
        }
    }

    /**
     * Uses lazy with its default synchronized mode, so createBinding runs once and every later
     * read reuses that binding.
     */
    private val bindingLazy = lazy(::createBinding)
    /**
     * Built on first read from root_layout, so it must not be read before the layout is set up in
     * onCreate().
     */
    protected val binding: After1v1InvitingDialogBinding get() = bindingLazy.value

    @SuppressLint("InlinedApi")
    override fun onCreate() {
        super.onCreate()
        // super.onCreate() must run first so root_layout exists when the binding is created. Subclasses
        // change the content only through bindContent.
        bindContent()
    }

    protected open fun bindContent() {
        val binding = binding

        // Both the room manager and its current room may be null. In that case no avatar is loaded
        // and the image view keeps the layout's visibility.
        val roomInfo = AvRoomDataManager.get()?.currentRoomInfo
        roomInfo?.uid?.let {
            // Reads only cached user info, so no avatar appears when this uid is not in the cache.
            val userInfo = CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(it)
            userInfo?.let {
                if (it.avatar.isNotEmpty()) {
                    binding.ivAvatarAfterLive.visibility = View.VISIBLE
                    binding.ivAvatarAfterLive.loadUrlAsync(it.avatar, true)
                }
            }
        }

        binding.laterButton.setOnClickListener(::onCloseClick)

        binding.rechargeButton.setOnClickListener(::onRechargeClick)

        // A null text leaves the description empty, because TextView shows null as empty.
        binding.descText.setText(text)

        // 余额不足弹窗（普通充值）
        binding.rechargeButton.text = context.getString(R.string.s_1010_recharge_now)
        FirebaseStatisticManager.logEvent("gimme_private_chat_Insufficient_balance_normal_recharge_show")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_after_1v1_inviting
    }

    override fun getMaxWidth(): Int {
        val maxWidth = popupInfo.maxWidth
        // A zero popupInfo.maxWidth falls back to 95% of XPopupUtils.getWindowWidth(context). For example, 1080 gives 1026.
        return if (maxWidth == 0) {
            (XPopupUtils.getWindowWidth(context) * 0.95f).toInt()
        } else {
            maxWidth
        }
    }

    private fun createBinding(): After1v1InvitingDialogBinding {
        return After1v1InvitingDialogBinding.bind(findViewById(R.id.root_layout))
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onRechargeClick(view: View) {
        dismiss()
        // 普通充值
        DialogRechargeActivity.launchWithBundle(context, Bundle().apply {
            // pageType 4 marks the normal recharge entry. NewUserInsufficientBalanceDialog uses 3.
            putInt("pageType", 4)
        })
    }
}
