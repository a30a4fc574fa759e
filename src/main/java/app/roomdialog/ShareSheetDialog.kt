/*
 * A bottom sheet of share targets: friends and fans (hidden by default), copy link (shown only on
 * request), WhatsApp, Line and cancel. onCreate inflates the layout, applies the two flags,
 * stretches the window and wires each button. Each target button logs an analytics event, forwards
 * the choice to the ShareDelegate given to setShareListener, and then dismisses.
 */
package app.roomdialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import com.mivafen.mobile.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import app.binding.ShareDialogBinding
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.setGone
import com.pelridor.xchat_core.ext.visible
import share.SocialShare

class ShareSheetDialog @JvmOverloads constructor(
    private val context: Context,
    private val hideFriends: Boolean = true,
    private val showCopyLink: Boolean = false
) : BottomSheetDialog(context, R.style.ErbanBottomSheetDialog) {

    /**
     * Assigned in onCreate; reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ShareDialogBinding
    private var _delegate: ShareDelegate? by WeakReferenceDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap outside the sheet closes it without reaching the delegate.
        setCanceledOnTouchOutside(true)
        _binding = ShareDialogBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // hideFriends defaults to true, so both entries stay visible only when a caller passes
        // false.
        if (hideFriends) {
            setGone(_binding.tvFriends)
            setGone(_binding.tvFans)
        }
        _binding.tvCopyLink.visible(showCopyLink)

        val params: WindowManager.LayoutParams = window?.attributes ?: WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Both sizes are forced to MATCH_PARENT so the window spans the screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params

        // Every button dismisses the sheet even with no delegate set, because each call goes
        // through ?..
        _binding.tvFriends.setOnClickListener {
            FirebaseStatisticManager.logEvent("click_room_share_fr")
            _delegate?.shareToFriends()
            dismiss()
        }
        _binding.tvCopyLink.setOnClickListener {
            FirebaseStatisticManager.logEvent("click_room_share_copy_link")
            _delegate?.copyLink()
            dismiss()
        }
        _binding.tvFans.setOnClickListener {
            FirebaseStatisticManager.logEvent("click_room_share_fans")
            _delegate?.shareToFans()
            dismiss()
        }
        _binding.tvWhatsapp.setOnClickListener {
            FirebaseStatisticManager.logEvent("click_room_share_fb")
            // The context must be an Activity here, or this cast throws ClassCastException on
            // click.
            _delegate?.shareToSocial(SocialShare.getInstance(SocialShare.whatsappTag, context as Activity))
            dismiss()
        }
        _binding.tvLine.setOnClickListener {
            FirebaseStatisticManager.logEvent("click_room_share_fb")
            _delegate?.shareToSocial(SocialShare.getInstance(SocialShare.lineTag, context as Activity))

            dismiss()
        }
        // Cancel only dismisses: no event is logged and the delegate is not called.
        _binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Listeners read the delegate at click time, so this may be called before or after show.
     * Passing null clears it.
     */
    fun setShareListener(listener: ShareDelegate?) {
        this._delegate = listener
    }
}
