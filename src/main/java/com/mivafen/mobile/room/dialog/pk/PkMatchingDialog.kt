/*
 * Shows a bottom, undimmed, full-width PK matching panel with the avatars of two mic positions and
 * a cancel button. initiate loads both avatars and dismisses the dialog when either member is
 * missing. onCreateView subscribes to chat room events so that certain event codes also dismiss
 * it, and onDestroyView disposes that subscription and drops the listener. Cancel calls the
 * listener's onCancel before dismissing.
 */
package com.mivafen.mobile.room.dialog.pk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import app.image.loadUrlAsyncCore
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import io.reactivex.disposables.Disposable
import listener.PkConnectStateListener as PkCancelListener

/**
 * Desc pk match dialog
 *
 */
class PkMatchingDialog : BaseCustomDialogFragment() {
    private var cancelView: DrawableTextView? = null
    private var inviterAvatar: ImageView? = null
    private var inviteeAvatar: ImageView? = null

    private var pkListener: PkCancelListener? = null
    private var disposable: Disposable? = null

    companion object {
        @JvmStatic
        fun create(): PkMatchingDialog = PkMatchingDialog()
    }

    fun setPkListener(pkcanceListener: PkCancelListener?) {
        pkListener = pkcanceListener
    }

    override fun initViews(view: View?) {
        cancelView = view?.findViewById(R.id.dt_cancel)
        inviterAvatar = view?.findViewById(R.id.iv_avatar_inviter)
        inviteeAvatar = view?.findViewById(R.id.iv_avatar_invitee)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_pk_matching
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {
        cancelView?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View?) {
                pkListener?.onCancel()
                this@PkMatchingDialog.dismiss()
            }
        })
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun applyWindowSize(window: Window?) {
        window?.apply {
            attributes?.apply {
                // A zero dim amount leaves the room behind the panel at full brightness.
                dimAmount = 0.0f
            }
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun initiate() {
        // Position -1 supplies the inviter avatar and position 1 the invitee. The dialog closes if
        // the queue entry or its chat room member is absent, or if loadUrlAsyncCore yields null.
        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.takeIf { it.mChatRoomMember != null }?.let {
                inviterAvatar.loadUrlAsyncCore(it.mChatRoomMember.avatar, circleCrop = true) ?: dismiss()
        } ?: dismiss()

        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)?.takeIf { it.mChatRoomMember != null}?.let {
                inviteeAvatar.loadUrlAsyncCore(it.mChatRoomMember.avatar, circleCrop = true) ?: dismiss()
        } ?: dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Subscribing before the base creates the view keeps the subscription live for the whole
        // view lifetime. Null items and events other than 6, 41 and 1 are ignored.
        disposable = IMNetEaseManager.get().chatRoomEventObservable.subscribe {
            (it?.takeIf { _ -> it.event == 6 || it.event == 41 || it.event == 1 })?.let {
                this@PkMatchingDialog.dismiss()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        pkListener = null
        disposable.run {
            // The subscription is disposed only when not already disposed, and the field is then
            // nulled, so a later onCreateView can subscribe again without holding the old
            // subscription.
            this?.takeIf { !it.isDisposed }?.dispose()
        }
        disposable = null
        super.onDestroyView()
    }
}
