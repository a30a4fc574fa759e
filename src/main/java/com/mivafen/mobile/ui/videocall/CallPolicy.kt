/*
 * Keeps process-wide call flags in one object: whether the live-prepare page is shown, whether the
 * clock is inside a callback window, and whether an account is on the NIM friend blacklist.
 */
package com.mivafen.mobile.ui.videocall

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService

object CallPolicy {

    private var windowEnd = 0L

    var callBackFlag = false

    /** True while the live-prepare page is shown (calls are not taken then). */
    private var livePrepareShown = false

    fun isInLivePrepare(): Boolean = livePrepareShown

    fun setInLivePrepare(value: Boolean) {
        livePrepareShown = value
    }

    fun isInCallBackWindow(): Boolean {
        val remaining = windowEnd - System.currentTimeMillis()
        // True only when windowEnd lies 29 to 35 ms ahead of the current clock.
        return remaining in 29L until 36L
    }

    fun isAccountBlocked(account: String): Boolean {
        return NIMClient.getService(FriendService::class.java).isInBlackList(account)
    }
}
