/*
 * Shows one seated member's avatar, nick and mic mute state, with avatar, mic, hang-up and gift
 * buttons whose clicks go to a MemberActionListener. newInstance stores the member and mic
 * position in the arguments, and onArgumentsParsed reads them back. startLoading fills the views.
 * It closes the dialog instead when the member is missing or AvRoomDataManager no longer holds
 * queue info with both mic info and a chat room member for that account. The caller supplies the
 * listener through setListener, and onDestroyView clears both the listener and the member.
 */
package com.mivafen.mobile.room.avroom.dialog.multi

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import app.image.loadRound
import app.invitation.MineView
import mvp.BindPresenter

/**
 * <p>
 * Multi Seat info. Dialog
 */
@BindPresenter(MinePresenter::class)
class MultiUserInfoDialog : BaseMvpStatusDialogFragment<MineView, MinePresenter>(), MineView {
    companion object Factory {
        @JvmStatic
        fun newInstance(position: Int, imChatRoomMember: IMChatRoomMember): MultiUserInfoDialog {
            // The bundle keys written here must match the ones read in onArgumentsParsed, or the
            // member will be null and startLoading will dismiss the dialog.
            val dialog = MultiUserInfoDialog()
            val args = Bundle()
            args.putSerializable("CHAT_MEMBER_INFO", imChatRoomMember)
            args.putInt("MEMBER_MICRO_POS", position)
            dialog.arguments = args
            return dialog
        }
    }

    /** View [R.id.iv_avatar] */
    private var avatarView: AppCompatImageView? = null

    /** View [R.id.tv_nick] */
    private var nickView: AppCompatTextView? = null

    /** View [R.id.tv_micro_state] */
    private var microStateText: AppCompatTextView? = null

    /** View [R.id.iv_micro_state] */
    private var microStateIcon: AppCompatImageView? = null

    /** View [R.id.iv_hangup] */
    private var hangUpView: AppCompatImageView? = null

    /** View [R.id.iv_gift] */
    private var giftView: AppCompatImageView? = null

    /** Member which should be shown info. */
    private var member: IMChatRoomMember? = null
    /**
     * Stays null until setListener is called; with no listener, every button only dismisses the
     * dialog.
     */
    private var listener: MemberActionListener? = null
    /**
     * -2 is both the field default and the fallback when the argument is absent, so a dialog built
     * without newInstance reports position -2 to the listener.
     */
    private var micPosition: Int = -2

    override fun onArgumentsParsed(args: Bundle) {
        // A missing value or one of another type gives null here, which makes startLoading dismiss
        // the dialog.
        member = args.getSerializable("CHAT_MEMBER_INFO") as? IMChatRoomMember
        micPosition = args.getInt("MEMBER_MICRO_POS", -2)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        avatarView = view.findViewById(R.id.iv_avatar)
        nickView = view.findViewById(R.id.tv_nick)
        microStateText = view.findViewById(R.id.tv_micro_state)
        microStateIcon = view.findViewById(R.id.iv_micro_state)
        hangUpView = view.findViewById(R.id.iv_hangup)
        giftView = view.findViewById(R.id.iv_gift)
    }

    override fun startLoading() {
        // dismiss() returns Unit, so `return dismiss()` closes the dialog and leaves the method in
        // one step; the same pattern is used for the two lookups below.
        member ?: return dismiss()

        nickView?.text = member?.nick
        avatarView.loadRound(member?.avatar, true, 0, false)

        // The live queue entry is looked up by account, so a member who has left the mic since the
        // dialog was built closes it before any mute state is shown.
        val info = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(member?.account) ?: return dismiss()
        // Both parts of the queue entry must be present; if either the mic info or the chat room
        // member is null, the dialog is dismissed.
        val micInfo = info.mRoomMicInfo?.takeIf {
            info.mChatRoomMember != null
        } ?: return dismiss()

        // The icon and the label both follow isMicMute: a muted mic shows icon_room_sound_off with
        // no_forbid_mic, and an unmuted one shows icon_room_sound_on with forbid_mic.
        microStateIcon?.setImageResource(if (micInfo.isMicMute) R.mipmap.icon_room_sound_off else R.mipmap.icon_room_sound_on)
        microStateText?.text = if (micInfo.isMicMute) getString(R.string.no_forbid_mic) else getString(R.string.forbid_mic)

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_multi_user_info
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onBindListeners() {
        // All four handlers follow one pattern: call the listener only while member is set,
        // passing micPosition, and then dismiss whether or not a listener was called.
        avatarView?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                member?.also {
                    listener?.onAvatarClick(micPosition, it.account.toLong())
                }
                dismiss()
            }
        })

        microStateIcon?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                member?.also {
                    listener?.onMicMuteToggle(micPosition, it)
                }
                dismiss()
            }
        })

        hangUpView?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                member?.also {
                    listener?.onHangUp(micPosition, it)
                }
                dismiss()
            }
        })

        giftView?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                member?.also {
                    listener?.onGiftSend(micPosition, it)
                }
                dismiss()
            }
        })

    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun setWindowSize(window: Window?) {
        window ?: return
        // A dim amount of 0 leaves the room behind the dialog undimmed.
        window.attributes.dimAmount = 0f
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun setListener(listener: MemberActionListener?) {
        this.listener = listener
    }

    override fun onDestroyView() {
        // Dropping these before super ensures the fragment no longer refers to the caller's
        // listener or the member once its view is gone.
        this.listener = null
        this.member = null
        super.onDestroyView()
    }

    /**
     * Each callback gets the mic position from the arguments; onAvatarClick receives the account
     * as a Long, and the others get the whole member.
     */
    interface MemberActionListener {
        /**
         * Mic mute toggle.
         */
        fun onMicMuteToggle(position: Int, member: IMChatRoomMember)

        /**
         * 抱下麦
         */
        fun onHangUp(position: Int, member: IMChatRoomMember)

        /**
         * Avatar click.
         */
        fun onAvatarClick(position: Int, account: Long)

        /**
         * 礼物
         */
        fun onGiftSend(position: Int, member: IMChatRoomMember)
    }


}
