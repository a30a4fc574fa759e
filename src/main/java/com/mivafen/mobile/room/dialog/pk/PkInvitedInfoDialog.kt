/*
 * Shows a centered, full-width PK invitation dialog for one inviting room, with reject and connect
 * actions and a seconds countdown written into the reject button's text. initiate resets the
 * countdown, fills nick and avatar from the HomeRoom read in parseArguments, and schedules the
 * first tick on a main-looper Handler. The Handler sends itself a new message once a second until
 * the count reaches zero, then dismisses the dialog. Both buttons pass the HomeRoom to the
 * listener set through setPkListener and then dismiss. onDestroyView drops the listener and the
 * Handler so no tick outlives the view.
 */
package com.mivafen.mobile.room.dialog.pk

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.image.loadUrlAsyncCore
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.qualerix.androidx.widget.DrawableTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import listener.MatchAvatarDialog as PkInviteListener
import java.util.Locale

/**
 * Desc pk 邀请弹窗
 *
 */
class PkInvitedInfoDialog : BaseCustomDialogFragment() {
    private var avatarView: RoundedImageView? = null
    private var nickView: AppCompatTextView? = null
    private var rejectView: DrawableTextView? = null
    private var connectView: DrawableTextView? = null

    private var inviteUser: HomeRoom? = null
    private var pkListener: PkInviteListener? = null
    /**
     * Starts at the room-dependent default, but initiate sets it again, so the value set at
     * construction is not the one the user sees.
     */
    private var countDown: Int= defaultCount()
    /**
     * Ticks arrive every 1000 ms. With the default of 20, the text reads 20 at initiate and 19
     * after one second; on the twentieth tick it reads 0 and the dialog closes. The outer check
     * ignores a stray message once the count is already zero.
     */
    private var handler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (countDown > 0) {
                countDown--
                val hintString = getString(R.string.invite_up_micro_reject)
                String.format(Locale.US, hintString, countDown).let {
                    HtmlUtils.fromHtml(it, lifecycleScope) { rejectView?.text = it }
                }
                if (countDown > 0) {
                    sendEmptyMessageDelayed(0, 1000)
                } else {
                    countDown = 0
                    val hintString = getString(R.string.invite_up_micro_reject)
                    String.format(Locale.US, hintString, countDown).let {
                        HtmlUtils.fromHtml(it, lifecycleScope) { rejectView?.text = it }
                    }
                    removeCallbacksAndMessages(null)
                    // dismissAllowingStateLoss is used here, unlike the click paths, so a tick
                    // that fires after the host has saved its state closes the dialog instead of
                    // throwing.
                    this@PkInvitedInfoDialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        // room type 3 gets a longer countdown
        fun defaultCount() =
            if (AvRoomDataManager.get()?.currentRoomType == RoomInfo.ROOM_TYPE_AUDIO) 30 else 20
    }

    fun setPkListener(listener: PkInviteListener?) {
        pkListener = listener
    }

    override fun parseArguments(bundle: Bundle?) {
        // The safe cast leaves inviteUser null when the key is absent or holds another type. Then
        // nick and avatar stay unset, and the buttons only dismiss without notifying the listener.
        inviteUser = bundle?.getSerializable("INVITE_USER") as? HomeRoom
    }

    override fun initViews(view: View?) {
        avatarView = view?.findViewById(R.id.iv_avatar)
        nickView = view?.findViewById(R.id.tv_nick)
        rejectView = view?.findViewById(R.id.tv_reject)
        connectView = view?.findViewById(R.id.tv_connect)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_pk_invited_info
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initData() {
        rejectView?.setOnClickListener(object :
            SingleClickListener() {

            override fun singleClick(v: View?) {
                // The listener is called only when an invitee is present; the dialog is dismissed
                // either way.
                inviteUser?.let { pkListener?.onReject(it) }
                this@PkInvitedInfoDialog.dismiss()
            }
        })

        connectView?.setOnClickListener(object :
            SingleClickListener() {

            override fun singleClick(v: View?) {
                inviteUser?.let { pkListener?.onConnect(it) }
                this@PkInvitedInfoDialog.dismiss()
            }
        })
    }

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initiate() {
        countDown = defaultCount()
        // Clearing pending messages first stops a repeated initiate from running two tick chains
        // at once, which would count down twice per second.
        handler?.removeCallbacksAndMessages(null)
        inviteUser?.let { user ->
            nickView?.text = user.nick
            avatarView.loadUrlAsyncCore(user.avatar)
        }
        handler?.sendEmptyMessageDelayed(0, 1000)
        val hintString = getString(R.string.invite_up_micro_reject)
        String.format(Locale.US, hintString, countDown).let {
            // The text is applied in a callback tied to lifecycleScope, so it can land after
            // initiate has returned.
            HtmlUtils.fromHtml(it, lifecycleScope) { rejectView?.text = it }
        }
    }

    override fun onDestroyView() {
        pkListener = null
        handler?.removeCallbacksAndMessages(null)
        // With the handler nulled, later sends through handler?. do nothing, including those from
        // a repeat initiate.
        handler = null
        super.onDestroyView()
    }
}
