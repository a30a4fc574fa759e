/*
 * Shows a centered, undimmed dialog that offers a call to the current room's user, filled from
 * AvRoomDataManager's current room info when the views initialize. The call button dismisses the
 * dialog and starts a call through CallStateManager, and the cancel button only dismisses.
 */
package com.mivafen.mobile.ui.guide.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.CallGuideInviteBinding
import app.image.loadImage
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.ui.videocall.CallStateManager
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.bean.UserInfo

class CallGuidePrivateChatInviteDialog: BaseCustomDialogFragment() {

    private lateinit var binding: CallGuideInviteBinding

    override fun initViews(view: View) {
        // The call button gets a handler only when room info is present; with null info it has
        // none, while cancel is always wired.
        val data = AvRoomDataManager.get().currentRoomInfo
        data?.also {
            binding.tvNick.text = it.nick
            loadImage(binding.ivAvatar, data.avatar, true)
            binding.btnCall.clickSkip { onInviteClicked(this, data) }
        }
        binding.btnCancel.clickSkip { onCloseClicked(this) }
    }

    override fun getLayoutId(): Int = R.layout.dialog_call_guide_private_chat_invite

    override fun getGravity(): Int = Gravity.CENTER

    override fun initData() {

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

    /**
     * After dismissing, this builds a fresh UserInfo as the callee from the room's avatar, nick
     * and uid and hands it to startCall. data is the RoomInfo captured at view init, not re-read
     * at click time.
     */
    private fun onInviteClicked(dialog: CallGuidePrivateChatInviteDialog, data: RoomInfo) {
        dialog.dismiss()

        data.also {
            val info = UserInfo()
            info.avatar = it.avatar
            info.nick = it.nick
            info.uid = it.uid

            CallStateManager.instance.startCall(info)
        }
    }

    private fun onCloseClicked(dialog: CallGuidePrivateChatInviteDialog) {
        dialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding is set only when super returns a view, so initViews relies on that view
        // existing.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = CallGuideInviteBinding.bind(it)
        }
    }

    companion object {
        fun newInstance(): CallGuidePrivateChatInviteDialog = CallGuidePrivateChatInviteDialog()

    }
}
