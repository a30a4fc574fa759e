/*
 * Shows a waiting dialog with the peer's avatar and a countdown from 60 down to 0, driven by a
 * coroutine that dismisses the dialog when it reaches 0. avatarUrl must be set before the view is
 * created, because it is read only in onViewCreated. The countdown job is cancelled on destroy or
 * by cancelCountdown, and tapping the callback area also dismisses the dialog.
 */
package com.mivafen.mobile.ui.videocall.doalog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.MissCallCallBackBinding
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseDialogFragment
import com.pelridor.xchat_core.ext.clickSkip
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 等待对方回拨的弹窗，60 秒倒计时结束后自动关闭
 */
class CallBackWaitingDialog : BaseDialogFragment() {

    private lateinit var binding: MissCallCallBackBinding

    var avatarUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = MissCallCallBackBinding.inflate(inflater)
        return binding.root
    }

    private var countdownJob: Job? = null

    fun cancelCountdown() {
        countdownJob?.cancel()
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()

        countdownJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            avatarUrl?.let { callAvatar.loadUrlAsyncCore(it, true, 300) }
            tvNick.isGone = true
            tvInvitesDes.text = getString(R.string.s_2010_wait_for_the_other_party_to_respond)

            tvCountDown.text = getString(R.string.s_2010_countdown) + " " + 60
            // Runs in the host context's lifecycleScope, not the fragment's, so onDestroy cancels
            // it explicitly. If the context is not a LifecycleOwner, no countdown runs and
            // countdownJob stays null.
            countdownJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                tvCountDown.text = getString(R.string.s_2010_countdown) + " " + 60
                (60L downTo 0).asFlow()
                    .onEach {
                        // The delay comes before each value reaches collect, so 60 is shown again
                        // after the first second, and 0 arrives after about 61 seconds.
                        delay(1000L)
                    }.collect {
                        tvCountDown.text = getString(R.string.s_2010_countdown) + " " + it
                        if (it == 0L) {
                            dismissAllowingStateLoss()
                        }
                    }
            }

            // Tapping the callback area only dismisses the dialog; it leaves the countdown to be
            // cancelled in onDestroy.
            flCallBack.clickSkip { dismissAllowingStateLoss() }
            ivClose.isGone = true

            // Only the plain callback row stays visible, and its label shows the closure text.
            llCallBackNoCard.isGone = true
            llCallBack.isVisible = true
            ivCallBackHasCard.isGone = true
            tvCallBackNoCard.text = getString(R.string.s_2010_closure)
        }
    }
}
