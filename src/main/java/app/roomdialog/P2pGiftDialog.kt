/*
 * Shows a bottom-sheet gift picker for a single chat partner and sends the chosen gift through
 * RoomApiModel. When the send succeeds, it builds a custom P2P IM message describing the gift,
 * passes it to whichever chat screen the caller attached, and closes. When the send fails, it
 * either offers a route to the wallet or toasts the server error. The caller must set chatActivity
 * or chatFragment before a gift is sent for the message to reach a chat screen.
 */
package app.roomdialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import com.mivafen.mobile.R
import com.mivafen.mobile.room.dialog.PersonalChatFragment
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector
import com.mivafen.mobile.room.model.RoomApiModel
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.mivafen.mobile.utils.ImMessageSender
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import callback.ResultCallback

class P2pGiftDialog(private val context: Context, private var uid: String) :
    BottomSheetDialog(context, R.style.ErbanBottomSheetDialog) {

    lateinit var giftSelector: GiftPagerSelector
    val giftPresenter: RoomApiModel = RoomApiModel()
    /**
     * Nullable; if neither this nor chatActivity is set, the gift is still sent and the dialog
     * dismissed, but no chat message is posted.
     */
    var chatFragment: PersonalChatFragment? = null
    var chatActivity: PersonalChatActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_p2p_gift)
        // The non-null assertion throws if the layout lacks a view with this id.
        giftSelector = findViewById(R.id.giftSelector)!!

        // uid must be a numeric string, or toLong throws. setupView runs before initData so the
        // selector knows its target before loading gifts.
        giftSelector.setupView(uid.toLong())
        giftSelector.initData()
        // The lambda's uid shadows the constructor's uid, so the recipient is whatever the
        // selector reports.
        giftSelector.setOnGiftSelectorBtnClickListener { giftInfo, _, uid, count ->
            giftPresenter.sendComboGift(
                giftInfo.giftId,
                uid,
                count,
                System.currentTimeMillis(),
                1,
                1,
                object : ResultCallback<Boolean?>() {
                    override fun onSuccess(data: Boolean?) {
                        // The gift count, name and image URL are copied from the selected gift, so
                        // the chat bubble matches what was sent.
                        val attachment = P2PGiftAttachment(12, 12)
                        attachment.setCount(count)
                        attachment.setGiftName(giftInfo.giftName)
                        attachment.setGiftUrl(giftInfo.giftUrl)
                        val chatMessages =
                            ImMessageSender.createCustomMessage(
                                uid.toString(),
                                SessionTypeEnum.P2P,
                                attachment
                            )
                        chatActivity?.sendMessage(chatMessages!!)
                        chatFragment?.sendLocalMessage(chatMessages!!)
                        dismiss()
                    }

                    override fun onFail(code: Int, error: String?) {
                        // For this code the dialog stays open and a modal OK dialog appears;
                        // tapping outside it does not close it, and OK calls openWallet.
                        if (code == 2103) {
                            val dialogManager = DialogManager(context)
                            dialogManager.setCanceledOnClickOutside(false)
                            dialogManager.showOkDialog(
                                context.getString(R.string.coin_tip_not_enough),
                                true
                            ) { openWallet() }
                        } else {
                            // A null error message produces no feedback.
                            error?.let { toast(it) }
                        }
                    }
                })
        }

        // If window is null, fresh params are built, but setAttributes below then does nothing.
        val params: WindowManager.LayoutParams = window?.attributes
            ?: WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setAttributes(params)
    }

    private fun openWallet() {
        val walletInfo = CoreManager.getCore(IPayCore::class.java).getCurrentWalletInfo()
        // A wallet URL, when present, opens in the web view; otherwise the native wallet screen
        // opens.
        if (walletInfo != null && !TextUtils.isEmpty(walletInfo.getUrl())) {
            CommonWebViewActivity.start(context, walletInfo.getUrl())
        } else {
            WalletActivity.start(context)
        }
    }
}
