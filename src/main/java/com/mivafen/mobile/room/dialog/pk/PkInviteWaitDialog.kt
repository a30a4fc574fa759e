/*
 * Shows a bottom, full-width waiting dialog for a PK invite with the current user's avatar next to
 * the invitee's. The invitee comes from a HomeRoom passed in the arguments and read in
 * parseArguments. Callers can watch for dismissal through a DismissListener, which is cleared when
 * the view is destroyed.
 */
package com.mivafen.mobile.room.dialog.pk

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.image.loadUrlAsyncCore

class PkInviteWaitDialog : BaseCustomDialogFragment() {
    private var inviterAvatar: RoundedImageView? = null
    private var inviteeAvatar: RoundedImageView? = null

    private var room: HomeRoom? = null

    /**
     * A fun interface, so Kotlin callers can pass a lambda to setDismissListener.
     */
    fun interface DismissListener {
        fun onDismiss(dialog: DialogInterface)
    }

    private var dismissListener: DismissListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_pk_invite_wait
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun parseArguments(bundle: Bundle?) {
        val room = bundle?.getSerializable(EXTRA_ROOM) as? HomeRoom
        this.room = room
    }

    override fun initViews(view: View?) {
        inviterAvatar = view?.findViewById(R.id.iv_avatar_inviter)
        inviteeAvatar = view?.findViewById(R.id.iv_avatar_invitee)
    }

    /**
     * Touching outside the wrap-content window cancels the dialog, which also reaches onDismiss
     * below.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun applyWindowSize(window: Window?) {
        window ?: return

        // 取消背景变暗
        window.attributes?.dimAmount = 0.0f
        // 宽度铺满，高度自适应
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    /**
     * The inviter avatar comes from the cached login user; if nothing is cached it is simply not
     * loaded. The invitee avatar is loaded only when a room was passed.
     */
    override fun initiate() {
        CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.let {
            inviterAvatar.loadUrlAsyncCore(it.avatar)
        }
        room?.let { inviteeAvatar.loadUrlAsyncCore(it.avatar) }
    }

    override fun onDestroyView() {
        // Cleared here so the dialog no longer references the caller once its view is gone.
        dismissListener = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the base class handles the dismissal.
        dismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * 对方用户信息
         */
        private const val EXTRA_ROOM = "INVITE_USER"

        @JvmStatic
        fun newInstance(homeRoom: HomeRoom): PkInviteWaitDialog {
            return PkInviteWaitDialog().apply {
                val arguments = Bundle()
                arguments.putSerializable(EXTRA_ROOM, homeRoom)
                this.arguments = arguments
            }
        }
    }
}
