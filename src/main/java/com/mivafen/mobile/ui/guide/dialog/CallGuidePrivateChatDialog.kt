/*
 * Shows a centered dialog, closable only through its two buttons, that shows the current room's
 * nick and lets the user pick a large or a small live-room page. Each button dismisses the dialog
 * and reports a PageType to onPageSelected, which the caller assigns. The call button also sends a
 * greeting text into the current room.
 */
package com.mivafen.mobile.ui.guide.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.DialogCallGuideBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.ui.guide.model.PageType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager

class CallGuidePrivateChatDialog: BaseCustomDialogFragment() {

    private lateinit var binding: DialogCallGuideBinding

    var onPageSelected: (PageType) -> Unit = { ignorePage(it) }

    override fun initViews(view: View) {
        // Room info is read once while the views initialize, and if it is null the nickname keeps
        // its layout text.
        val data = AvRoomDataManager.get().currentRoomInfo
        data?.also {
            binding.tvNick.text = data.nick
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_call_guide_private_chat

    override fun getGravity(): Int = Gravity.CENTER

    override fun initData() {
        binding.btCall.clickSkip { onChatClicked(this) }

        binding.btCancel.clickSkip { onSmallRoomClicked(this) }
    }

    override fun useCustomWindow(): Boolean = true

    override fun applyWindowSize(window: Window?) {
        window?.also {
            it.attributes?.dimAmount = 0f
            it.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun initiate() {

    }

    private fun ignorePage(type: PageType) {

    }

    /**
     * Order: dismiss, report ROOM_LIVE_BIG, then re-read the current room and send "Hi" to its
     * roomId only if room info is still non-null at that moment.
     */
    private fun onChatClicked(dialog: CallGuidePrivateChatDialog) {
        dialog.dismiss()
        dialog.onPageSelected(PageType.ROOM_LIVE_BIG)
        val data = AvRoomDataManager.get().currentRoomInfo
        if (data != null)
            IMNetEaseManager.get().sendTextMsg(data.roomId, "Hi", null)
    }

    private fun onSmallRoomClicked(dialog: CallGuidePrivateChatDialog) {
        dialog.dismiss()
        dialog.onPageSelected(PageType.ROOM_LIVE_SMALL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = DialogCallGuideBinding.bind(it)
        }.also {
            // Blocking both back-press and outside-touch cancellation leaves btCall and btCancel
            // as the only ways to close; the safe calls skip this if no dialog exists yet.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        }
    }

    companion object {
        fun newInstance(): CallGuidePrivateChatDialog = CallGuidePrivateChatDialog()

    }
}
