/*
 * Runs a one-second-per-step countdown for the video call dialog, shows the start value at once,
 * then feeds each value down to zero into CountdownCollector, suspending the caller until zero is
 * handled.
 */
package com.mivafen.mobile.ui.widget

import app.binding.DialogVideoCallGrandTopBinding
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach

suspend fun countdownVideoCall(
    videoCallInfo: VideoCallInfo,
    binding: DialogVideoCallGrandTopBinding,
    host: ToastHostLayout,
    block: (Int) -> Unit
) {
    // A remainTime of 0 falls back to 30 seconds; otherwise it is divided by 1000 with truncation,
    // so 45500 gives 45. Because onEach delays before every emit, zero arrives after duration + 1
    // seconds.
    val duration = if (videoCallInfo.remainTime == 0L) {
        30L
    } else {
        videoCallInfo.remainTime / 1000L
    }
    binding.tvName.text = getString(R.string.agree_s, duration)
    (duration downTo 0).asFlow()
        .onEach { delay(1000) }
        .collect(CountdownCollector(binding, host, block))
}
