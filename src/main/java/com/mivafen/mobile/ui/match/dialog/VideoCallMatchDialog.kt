/*
 * Shows a popup for a matched video call with the avatar and price from videoCallInfo, and reports
 * the outcome to block as a code. Code 0 is sent once camera and audio are both granted after a
 * tap on centerBg, code 1 on cancel, and code 2 when the countdown ends. The countdown job in the
 * host's lifecycle scope is the shared state: closing paths cancel or complete it, and the
 * permission callback checks it.
 */
package com.mivafen.mobile.ui.match.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.lxj.xpopup.core.CenterPopupView
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import app.binding.VideoCallMatchDialogBinding
import app.image.loadUrlDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import permission.OnPermissionCallback as PermissionCallback
import permission.PermissionRequester as PermissionManager
import com.lxj.xpopup.XPopup

//接受匹配
@SuppressLint("ViewConstructor")
class VideoCallMatchDialog(context: Context, private val videoCallInfo: VideoCallInfo, private val block: (Int) -> Unit) : CenterPopupView(context) {
    /**
     * When this is null, because the context is not a LifecycleOwner, the guard in onGranted lets
     * block(0) through.
     */
    private var countdownJob: Job? = null
    /**
     * This is deferred so that findViewById runs at first use, which is in onCreate.
     */
    private val bindingLazy = lazy { VideoCallMatchDialogBinding.bind(findViewById(R.id.root_layout)) }
    private val binding: VideoCallMatchDialogBinding get() = bindingLazy.value

    /**
     * This is the accept path: it reports code 0, then closes the dialog and stops the countdown.
     */
    private fun notifyTimeout() {
        block.invoke(0)
        dismiss()
        countdownJob?.cancel()
    }

    private fun requestCallPermissions() {
        PermissionManager.with(context).permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ).request(object : PermissionCallback {
            override fun onDenied(denied: MutableList<String>, doNotAskAgain: Boolean) {
                getString(R.string.grand_camera_audio_permission).toast()
            }

            override fun onGranted(granted: MutableList<String>, all: Boolean) {
                // A partial grant only shows a toast and leaves the dialog open.
                if (all) {
                    // The dialog already closed through timeout, cancel or cancelMatch.
                    if (countdownJob?.isActive == false) return
                    notifyTimeout()
                } else {
                    getString(R.string.grand_camera_audio_permission).toast()
                }
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            ivAvatar.loadUrlDefault(videoCallInfo.avatar)
            // Counts down from 10 seconds; reaching 0 dismisses the dialog
            countdownJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                binding.agreeTimeText.text = getString(R.string.agree_s, 10)
                (10 downTo 0).asFlow().onEach { delay(1000L) }.collect {
                    binding.agreeTimeText.text = getString(R.string.agree_s, it.toString())
                    if (it == 0) {
                        dismiss()
                        block.invoke(2)
                    }
                }
            }
            tvPrice.text = videoCallInfo.price.toString()
            centerBg.clickSkip {
                requestCallPermissions()
            }
            tvCancel.clickSkip {
                block.invoke(1)
                dismiss()
                countdownJob?.cancel()
            }
        }
    }

    fun cancelMatch() {
        // This closes the dialog without reporting any code to block.
        countdownJob?.cancel()
        dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_video_call_match

    companion object {
        fun show(
            context: Context, videoCallInfo: VideoCallInfo, block: (Int) -> Unit
        ): VideoCallMatchDialog {
            return VideoCallMatchDialog(context, videoCallInfo, block).apply {
                // Outside taps and back presses cannot dismiss it; returning the instance gives
                // the caller access to cancelMatch.
                XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(this).show()
            }
        }
    }
}
