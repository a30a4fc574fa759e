/*
 * Shows an incoming video-call prompt with the caller's avatar, an optional price and a countdown.
 * It reports the user's choice through block as a code: 0 for accepting with camera and microphone
 * granted, 1 for cancelling or blocking the caller, and 2 when the countdown expires. The
 * countdown runs as a job in the host's lifecycleScope, and every choice cancels that job so the
 * timeout cannot fire afterwards.
 */
package com.mivafen.mobile.ui.videocall.doalog

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.binding.DialogVideoCallGrandBinding
import app.image.loadAvatarUrl
import com.mivafen.mobile.R
import com.lxj.xpopup.core.CenterPopupView
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.mivafen.mobile.ui.videocall.viewmodel.CallBlackListModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import permission.OnPermissionCallback as PermissionCallback
import permission.PermissionRequester as Permissions
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class VideoCallGrandDialog(
    context: Context, private val videoCallInfo: VideoCallInfo, private val block: (Int) -> Unit
) : CenterPopupView(context) {

    /**
     * Null when the context is not a LifecycleOwner; then no countdown runs and the prompt never
     * times out.
     */
    private var countdownJob: Job? = null
    /**
     * Bound on first access, which happens in onCreate.
     */
    private val binding by lazy { DialogVideoCallGrandBinding.bind(findViewById(R.id.root_layout)) }

    companion object {

        fun show(
            context: Context, videoCallInfo: VideoCallInfo, block: (Int) -> Unit
        ): VideoCallGrandDialog {
            val videoCallGrandDialog = VideoCallGrandDialog(context, videoCallInfo, block)
            // Back press and outside taps are disabled, so the prompt ends only through its
            // buttons, the countdown or cancelCall.
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(videoCallGrandDialog).show()
            return videoCallGrandDialog
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding.ivReject.clickSkip { showContrastTips() }
        binding.ivAvatar.loadAvatarUrl(videoCallInfo.avatar)

        countdownJob = (context as? androidx.lifecycle.LifecycleOwner)?.lifecycleScope?.launch {
            // remainTime is in milliseconds, so 15000 gives 15; a value of 0 falls back to 30
            // seconds.
            val timeLong: Long = if (videoCallInfo.remainTime == 0L) {
                30L // 默认 30
            } else {
                videoCallInfo.remainTime / 1000
            }
            binding.tvAgreeTime.text = getString(R.string.agree_s, timeLong)
            // Counts down one second per step until 0, then times the call out
            (timeLong downTo 0).asFlow().onEach { delay(1000) }.collect { value ->
                binding.tvAgreeTime.text = getString(R.string.agree_s, value.toString())
                // Each value waits one second before it is shown, so starting from 15 the value 0
                // arrives after 16 seconds.
                if (value == 0L) {
                    dismiss()
                    block(2)
                }
            }
        }

        // For a price of 0 or less, the text keeps its layout default.
        videoCallInfo.price.takeIf { it > 0 }?.let {
            binding.tvPrice.text = videoCallInfo.price.toString()
        }

        binding.centerBg.clickSkip {
            requestCallPermissions()
        }
        // Cancelling the job after dismissing stops the countdown from later sending code 2.
        binding.tvCancel.clickSkip {
            block(1)
            dismiss()
            countdownJob?.cancel()
        }
    }


    private fun showContrastTips() {
        val dialogManager = DialogManager(context)
        dialogManager.showOkCancelDialog("", getString(R.string.s_1055_confirm_whether_to_block_the_user), getString(R.string.s_1055_confirm), getString(R.string.s_1055_cancel), true, object : DialogManager.ClickListener {
            override fun onOk() {
                // Adds the caller's matchUid to the call blacklist, then finishes like the cancel
                // button with code 1.
                CallBlackListModel().addCallBlackList(videoCallInfo.matchUid.toString(), 1)
                block(1)
                dismiss()
                countdownJob?.cancel()
            }

            // Leaves the call prompt open with its countdown still running.
            override fun onCancel() {

            }
        })
    }

    /**
     * Closes the prompt from outside without calling block, so no result code is sent.
     */
    fun cancelCall() {
        countdownJob?.cancel()
        dismiss()
    }

    // Accepting the call needs both camera and microphone access
    private fun requestCallPermissions() {
        Permissions.with(context).permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .request(object : PermissionCallback {
                // A denial only shows a toast; the prompt stays open and the countdown keeps
                // running.
                override fun onDenied(denied: MutableList<String>, never: Boolean) {
                    getString(R.string.grand_camera_audio_permission).toast()
                }

                override fun onGranted(granted: MutableList<String>, all: Boolean) {
                    // all is true only when every requested permission was granted; a partial
                    // grant is treated like a denial.
                    if (all) {
                        block(0)
                        dismiss()
                        countdownJob?.cancel()
                    } else {
                        getString(R.string.grand_camera_audio_permission)
                            .toast()
                    }
                }
            })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_call_grand
    }

}
