/*
 * Reuses the insufficient-balance dialog and its layout to invite the user into a live room. It
 * shows the given avatar and an invitation text. The confirm button dismisses the dialog and opens
 * the room for uid through RoomEntryHelper, and the other button only dismisses it.
 */
package com.mivafen.mobile.ui.match.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.pelridor.xchat_core.ext.res.getString
import app.image.loadUrlAsync
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class AfterLiveInvitationDialog(
    context: Context,
    val uid: Long,
    val avatar: String
) : InsufficientBalanceDialog(context, "") {

    companion object Launcher {
        fun show(context: Context, uid: Long, avatar: String) {
            XPopup.Builder(context)
                .asCustom(AfterLiveInvitationDialog(context, uid, avatar))
                .show()
        }
    }

    @SuppressLint("InlinedApi")
    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Replaces the base bindContent without calling super, so the base's avatar lookup, recharge
     * button label and show event are skipped, and the empty text given to the base is never
     * shown.
     */
    override fun bindContent() {
        val binding = binding
        if (avatar.isNotEmpty()) {
            binding.ivAvatarAfterLive.visibility = View.VISIBLE
        }
        // Runs even for an empty avatar, and the view then keeps the layout's default visibility.
        binding.ivAvatarAfterLive.loadUrlAsync(avatar, true)

        binding.laterButton.setOnClickListener(::onCloseClick)
        binding.rechargeButton.setOnClickListener(::onWatchClick)

        binding.descText.setText(getString(R.string.s_1010_the_anchor_who_just_talked_to_you_invites_you_to_watch_the_live_broadcast_in_the_room))
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onWatchClick(view: View) {
        // Dismisses before opening the room, using the same uid and avatar that were given to
        // show.
        dismiss()
        RoomEntryHelper.openRoomExtended(
            context,
            uid,
            6,
            avatar
        )
    }
}
