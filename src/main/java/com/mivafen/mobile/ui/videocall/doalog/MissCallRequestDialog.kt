/*
 * Shows a centered popup for a missed video call that offers a call-back and reports the choice
 * through block: 0 for call back, 1 for close, 2 when the countdown runs out. create builds the
 * dialog and shows it through XPopup with back press and outside taps turned off, so only these
 * paths close it. onCreate fills in the caller's name and avatar, starts a countdown in the host's
 * lifecycle scope and picks which call-back layout to show. cancelCountdown stops the timer and
 * closes the dialog without calling block.
 */
package com.mivafen.mobile.ui.videocall.doalog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.lxj.xpopup.core.CenterPopupView
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.binding.MissCallCallBackBinding
import app.image.loadUrlSizedFlag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class MissCallRequestDialog(
    context: Context,
    private val videoCallInfo: VideoCallInfo,
    private val block: (result: Int) -> Unit
) : CenterPopupView(context) {

    companion object {
        fun create(
            context: Context,
            videoCallInfo: VideoCallInfo,
            block: (result: Int) -> Unit
        ): MissCallRequestDialog {
            val requestDialog = MissCallRequestDialog(context, videoCallInfo, block)
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(requestDialog)
                .show()
            // The instance is returned so the caller can later call cancelCountdown on it.
            return requestDialog
        }
    }

    /**
     * Lazy because contentView exists only once the layout from getImplLayoutId is inflated, and
     * it is first used in onCreate.
     */
    private val binding: MissCallCallBackBinding by lazy { MissCallCallBackBinding.bind(contentView) }

    private var countdownJob: Job? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_miss_call_call_back

    override fun onCreate() {
        super.onCreate()

        binding.tvCountDown.text = getString(R.string.s_2010_countdown) + " 60"

        loadUrlSizedFlag(binding.callAvatar, videoCallInfo.avatar)

        // Counts down from 60 once per second; at 0 the dialog closes and reports 2.
        countdownJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // The job runs in the host's lifecycleScope, so closing the dialog does not stop it;
            // if the context is not a LifecycleOwner, no job starts and the dialog never times
            // out.
            binding.tvCountDown.text = getString(R.string.s_2010_countdown) + " 60"
            (60L downTo 0).asFlow()
                .onEach { delay(1000L) }
                .collect {
                    // Each value waits one second before it is shown, so 60 appears after one
                    // second and 0 arrives about 61 seconds after start.
                    binding.tvCountDown.text = getString(R.string.s_2010_countdown) + " $it"
                    if (it == 0L) {
                        dismiss()
                        block.invoke(2)
                    }
                }
        }

        binding.tvNick.text = videoCallInfo.nick ?: "Null"
        binding.flCallBack.clickSkip {
            block(0)
            dismiss()
            // Cancelling here keeps a still-running countdown from later closing the dialog again
            // and sending a second result of 2.
            countdownJob?.cancel()
        }

        CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
            binding.llCallBack.visibility = if (it.isFreeCall) View.VISIBLE else View.GONE
            binding.llCallBackNoCard.visibility = if (it.isFreeCall) View.GONE else View.VISIBLE
        }
        binding.ivClose.clickSkip {
            block(1)
            dismiss()
            countdownJob?.cancel()
        }

        // Every branch below sets both call-back layouts, so these branches decide their final
        // visibility after the user-based choice above.
        if (videoCallInfo.isFree) {
            if (videoCallInfo.couponCount > 0) {
                binding.ivCallBackHasCard.visibility = View.VISIBLE
                binding.llCallBack.visibility = View.VISIBLE
                binding.llCallBackNoCard.visibility = View.GONE
            } else {
                binding.llCallBack.visibility = View.GONE
                binding.llCallBackNoCard.visibility = View.VISIBLE
                // For example, a freeTime of 30 shows " 30s".
                binding.tvCallBackNoCardTime.text = " " + videoCallInfo.freeTime + "s"
                if (videoCallInfo.freeTime == 0L) {
                    binding.tvCallBackNoCardTime.visibility = View.GONE
                    binding.tvCallBackNoCardFree.visibility = View.GONE
                }
            }
        } else {
            binding.ivCallBackHasCard.visibility = View.GONE
            binding.llCallBack.visibility = View.VISIBLE
            binding.llCallBackNoCard.visibility = View.GONE
        }
    }

    fun cancelCountdown() {
        countdownJob?.cancel()
        dismiss()
    }
}
