package com.mivafen.mobile.room.roomlevel.page

import android.content.Context
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.rank.RoomRankInfo

// Opens the profile of the contributor in the given rank entry.
internal class OpenUserInfoAction(
    private val context: Context,
    private val info: RoomRankInfo,
) : () -> Unit {

    /**
     * Each call starts the activity again; repeated taps are not filtered here.
     */
    override operator fun invoke() {
        UserInfoActivity.start(context, info.ctrbUid)
    }
}
