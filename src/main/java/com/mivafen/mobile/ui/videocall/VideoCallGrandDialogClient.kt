/*
 * Shows one of three incoming-call dialogs (missed-call request, call, match) on the handler's
 * activity and turns the user's choice into handler calls or network requests. Two flags are
 * shared across the methods. dialogShowing is set while a dialog is up. callHandled is set once a
 * call or match result has been chosen. Together they form isBusy, which only showMissCallRequest
 * checks. A match result also starts a 30-second timer that clears callHandled. dismissDialogs
 * cancels every dialog and drops its reference.
 */
package com.mivafen.mobile.ui.videocall

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.ui.match.dialog.VideoCallMatchDialog
import com.mivafen.mobile.ui.videocall.doalog.MissCallRequestDialog
import com.mivafen.mobile.ui.videocall.doalog.VideoCallGrandDialog
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoCallGrandDialogClient(private val videoCallBusinessHandler: VideoCallBusinessHandler) {
    /**
     * At most one pending reset of callHandled, replaced by each new match result.
     */
    private var timeoutJob: Job? = null
    private var dialogShowing = false
    /**
     * Set true by every call and match result. Cleared only by setCallHandled or by the match
     * timeout.
     */
    private var callHandled = false
    private var missCallDialog: MissCallRequestDialog? = null
    private var grandDialog: VideoCallGrandDialog? = null
    private var matchDialog: VideoCallMatchDialog? = null

    fun isDialogShowing(): Boolean = dialogShowing

    fun isBusy(): Boolean = dialogShowing || callHandled

    fun isGrandDialogAbsent(): Boolean = grandDialog == null

    fun setCallHandled(handled: Boolean) {
        this.callHandled = handled
    }

    fun showMissCallRequest(videoCallInfo: VideoCallInfo) {
        val activity = videoCallBusinessHandler.activity ?: return
        // The request is dropped, not queued, while another dialog is up or a call was just
        // handled.
        if (isBusy()) {
            return
        }
        dialogShowing = true
        missCallDialog = MissCallRequestDialog.create(activity, videoCallInfo) { state ->
            handleMissCallAction(this, videoCallInfo, state)
        }
    }

    fun showGrandDialog(videoCallInfo: VideoCallInfo) {
        val activity = videoCallBusinessHandler.activity ?: return
        // Shown without checking isBusy. Any earlier grand dialog reference is overwritten.
        dialogShowing = true
        grandDialog = VideoCallGrandDialog.show(activity, videoCallInfo) { result ->
            handleCallDialogResult(this, activity, videoCallInfo, result)
        }
    }

    fun showMatchDialog(videoCallInfo: VideoCallInfo) {
        val activity = videoCallBusinessHandler.activity ?: return
        dialogShowing = true
        matchDialog = VideoCallMatchDialog.show(activity, videoCallInfo) { result ->
            handleMatchDialogResult(this, activity, videoCallInfo, result)
        }
    }

    /**
     * Result 0 fetches the matched user and, through UserInfoCallback, starts a call to them.
     * Result 1 posts a reject for that user with the current uid and ticket. Every result clears
     * dialogShowing and stops the ringer, but callHandled is left untouched.
     */
    private fun handleMissCallAction(client: VideoCallGrandDialogClient, info: VideoCallInfo, i: Int) {
        client.dialogShowing = false
        CallRinger.stopRinging()
        when (i) {
            0 -> {
                val targetUid = info.matchUid
                CoreManager.getCore<IUserCore>(IUserCore::class.java)
                    .requestUserInfo(targetUid, UserInfoCallback())
            }
            1 -> {
                val params = CommonParamUtil.getDefaultParam()
                val targetUid = info.matchUid
                params["uid"] = CoreManager.getCore<IAuthCore>(IAuthCore::class.java).currentUid.toString()
                params["ticket"] = CoreManager.getCore<IAuthCore>(IAuthCore::class.java).ticket
                params["targetUid"] = "$targetUid"
                OkHttpManager.getInstance().doPostRequest(UriProvider.getRejectCallBack(), params, RejectCallCallback())
            }
        }
    }

    private fun handleCallDialogResult(
        client: VideoCallGrandDialogClient,
        activity: FragmentActivity,
        info: VideoCallInfo,
        i: Int,
    ) {
        client.dialogShowing = false
        client.callHandled = true
        // 0 answers the call; any other result refuses it, passing 0 and event 2003 for 2 (timeout),
        // otherwise 1 and 2002.
        if (i == 0) {
            // Runs in the activity's lifecycleScope, so the answer is abandoned if the activity is
            // destroyed first.
            activity.lifecycleScope.launch {
                client.videoCallBusinessHandler.setCallInfo(info)
                client.videoCallBusinessHandler.startCall(info.matchUid)
            }
            return
        }
        client.videoCallBusinessHandler.isReceiving = true
        client.videoCallBusinessHandler.acceptCall(info.matchUid, if (i == 2) 0 else 1)
        if (i == 2) {
            client.videoCallBusinessHandler.notifyEvent(2003)
        } else {
            client.videoCallBusinessHandler.notifyEvent(2002)
        }
    }

    private fun handleMatchDialogResult(
        client: VideoCallGrandDialogClient,
        activity: FragmentActivity,
        info: VideoCallInfo,
        i: Int,
    ) {
        client.dialogShowing = false
        client.callHandled = true
        // Started for every match result, so callHandled returns to false 30 seconds later. The
        // call-dialog path sets no such timer.
        client.startTimeoutTask()
        if (i == 0) {
            activity.lifecycleScope.launch {
                // The match price is stored as the connect time before the match starts.
                CallStateManager.instance.connectTime = info.price
                CallStateManager.instance.receiverMatching = true
                client.videoCallBusinessHandler.setCallInfo(info)
                client.videoCallBusinessHandler.startMatch(info.matchUid, true)
            }
            return
        }
        client.videoCallBusinessHandler.isReceiving = true
        // Refusing maps 2 to 0 and anything else to 1, as in the call dialog, but no event is
        // notified here.
        client.videoCallBusinessHandler.acceptCall(info.matchUid, if (i == 2) 0 else 1)
    }

    private class UserInfoCallback : RequestCallback<UserInfo> {
        override fun onFailure(code: Int, msg: String?) {
            // Shows the server message if there is one, otherwise a fixed fallback text.
            toast(msg ?: "获取用户信息失败")
        }

        override fun onSuccess(s: String?, data: UserInfo?) {
            if (data != null) {
                // The user is marked with call type 2 before being handed to CallStateManager to
                // start the call.
                data.callType = 2
                CallStateManager.instance.startCall(data)
            } else {
                toast("获取用户信息失败")
            }
        }
    }

    // Resets the handled flag after 30 seconds.
    private fun startTimeoutTask() {
        // Cancelling first keeps only the newest timer. With two match results 10 seconds apart,
        // the flag clears 30 seconds after the second one.
        cancelTimeoutTask()
        // MainScope is not tied to any activity, so only cancelTimeoutTask stops this job. The
        // flag is written on the main thread.
        timeoutJob = MainScope().launch {
            delay(30000)
            callHandled = false
        }
    }

    /**
     * Both callbacks are empty, so the outcome of the reject request is not acted on.
     */
    private class RejectCallCallback : RequestCallback<String> {
        override fun onFailure(code: Int, msg: String?) {
        }

        override fun onSuccess(msg: String?, data: String?) {
        }
    }

    fun dismissDialogs() {
        // Only dialogShowing is reset. callHandled and any pending timeout stay as they were.
        dialogShowing = false
        matchDialog?.cancelMatch()
        grandDialog?.cancelCall()
        missCallDialog?.dismiss()
        // References are dropped after cancelling, so isGrandDialogAbsent returns true afterwards.
        grandDialog = null
        matchDialog = null
        missCallDialog = null
    }

    fun cancelTimeoutTask() {
        timeoutJob?.cancel()
        timeoutJob = null
    }
}
