/*
 * Runs an invitation countdown for each row. bind works out the time left from a terminalTime, and
 * updateCountdown switches between the invite and inviting views. A Runnable posted on
 * AvRoomDataManager's delayHandler ticks the countdown once a second. The shared inviteDelayArray,
 * keyed by the member's account as an Int, holds the member while its countdown runs, so a rebind
 * resumes from the stored terminalTime. onRecycled cancels the pending tick but leaves the entry
 * in place.
 */
package com.mivafen.mobile.room.avroom.adapter.holder

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlin.LazyThreadSafetyMode

class MultiRoomInviteHolder(private val rootView: View?) : BaseViewHolder(rootView) {

    /**
     * Shown when no invitation is pending.
     */
    private var inviteView: DrawableTextView? = rootView?.findViewById(R.id.tv_invite)

    /**
     * Shows the invitation countdown.
     */
    private var invitingView: DrawableTextView? = rootView?.findViewById(R.id.tv_inviting)

    private var member: IMChatRoomMember? = null

    private var remainingMillis: Long = 0L

    /**
     * Created once per holder, so the instance posted by startCountdown is the same one
     * removeCallbacks finds.
     */
    private val countdownTask: Runnable by lazy(LazyThreadSafetyMode.NONE) { Runnable { tickCountdown() } }

    /**
     * Stop the countdown task.
     */
    private fun stopCountdown() {
        AvRoomDataManager.get().delayHandler.removeCallbacks(countdownTask)
    }

    /**
     * Start the countdown task.
     */
    private fun startCountdown() {
        AvRoomDataManager.get().delayHandler.postDelayed(countdownTask, 1000)
    }

    private fun tickCountdown() {
        // Each tick subtracts one second rather than reading the clock again.
        remainingMillis -= 1000
        updateCountdown()
    }

    /**
     * Handling of countdowns
     */
    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        if (remainingMillis <= 0) {
            invitingView?.visibility = View.GONE
            inviteView?.visibility = View.VISIBLE
            member?.let {
                AvRoomDataManager.get().inviteDelayArray.remove(it.account.toInt())
            }
            invitingView?.text = "0s"
            stopCountdown()
        } else {
            inviteView?.visibility = View.GONE
            invitingView?.visibility = View.VISIBLE
            member?.let {
                // An existing entry means a tick may already be queued, so it is removed before
                // the repost below instead of queuing a second copy.
                if (AvRoomDataManager.get().inviteDelayArray.get(it.account.toInt()) != null) {
                    stopCountdown()
                } else {
                    AvRoomDataManager.get().inviteDelayArray.put(it.account.toInt(), it)
                }
                // Integer division: 3500 ms left shows "3s", later ticks show "2s", "1s" and then
                // "0s" at 500 ms, and the next tick reaches -500 and restores the invite view.
                invitingView?.text = "${remainingMillis / 1000}s"
                startCountdown()
            }
        }
    }

    /**
     * Binds the member and starts its invitation countdown.
     *
     * @param imChatRoomMember The member.
     */
    fun bind(imChatRoomMember: IMChatRoomMember) {
        member = imChatRoomMember
        LogUtil.d("MultiRoomInviteHolder", "display: $adapterPosition")
        // A stored entry wins over the bound member's own terminalTime. toInt() throws
        // NumberFormatException if the account is not numeric.
        remainingMillis = AvRoomDataManager.get().inviteDelayArray.get(imChatRoomMember.account.toInt())?.let {
            it.terminalTime - System.currentTimeMillis()
        } ?: (imChatRoomMember.terminalTime - System.currentTimeMillis())
        updateCountdown()
    }

    /**
     * Called when this holder's view has been recycled; stops the countdown.
     */
    fun onRecycled() {
        LogUtil.d("MultiRoomInviteHolder", "onRecycled: $adapterPosition")
        stopCountdown()
    }
}
