/*
 * Chat action button for video calls: its icon is chosen once, at construction, from
 * ActionWrapper's free-call state, and each click sends 0 on the KEY_VIDEO_CALL_CLICK FlowBus
 * channel.
 */
package com.netease.nim.uikit.session.actions

import androidx.lifecycle.lifecycleScope
import com.netease.nim.uikit.ActionWrapper
import com.netease.nim.uikit.R
import com.pelridor.xchat_core.flow.FlowBus
import kotlinx.coroutines.launch

class VideoCallAction : BaseAction(
    if (ActionWrapper.isFreeCall())
        ActionWrapper.getFreeCallIcon()
    else
        R.drawable.nim_video_call_icon,
    R.string.video) {

    override fun onClick() {
        // The send runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            FlowBus.with<Any>("KEY_VIDEO_CALL_CLICK").send(0)
        }
    }
}
