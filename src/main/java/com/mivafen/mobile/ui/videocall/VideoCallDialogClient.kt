/*
 * Shows a floating call window through VideoCallFloatManager and keeps the peer, connection flag
 * and result callback so the window can be rebuilt. Each activity resume rebuilds it while a call
 * is still showing. When the window reports a result, the call is rejected through the view model
 * and the business state goes back to None. Then the caller's callback receives the result. A
 * timer tied to the current activity ends the call with a busy toast if the state is still Calling
 * after the wait. Separately, the client picks one of two insufficient-balance dialogs from the
 * wallet's first-charge flag.
 */
package com.mivafen.mobile.ui.videocall

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.match.dialog.InsufficientBalanceDialog
import com.mivafen.mobile.ui.match.dialog.NewUserInsufficientBalanceDialog
import com.mivafen.mobile.ui.videocall.viewmodel.VideoCallViewModel
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import videocall.VideoCallFloatManager

class VideoCallDialogClient(
    private val businessHandler: VideoCallBusinessHandler,
    private val viewModel: VideoCallViewModel
) {

    companion object {
        private const val TAG = "VideoCallDialogClient"
    }

    // Created lazily on first access
    var callDialog: VideoCallFloatManager? = null
        get() {
            // Because the getter rebuilds on null, every assignment of null below makes the next
            // access create a fresh manager.
            if (field == null) {
                field = VideoCallFloatManager()
            }
            return field
        }
    private var callJob: Job? = null
    /**
     * Set once by showCallDialog so the lifecycle callbacks are registered only once for this
     * client.
     */
    private var callbacksRegistered = false
    private var peerUserInfo: UserInfo? = null
    /**
     * True from showCallDialog until the call is dismissed, ended or answered with a result; the
     * resume handler reads it.
     */
    private var callShowing = false
    /**
     * When true, onActivityResumed does not rebuild the window.
     */
    private var callPending = false
    private var callConnected = false
    private var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Clearing peer and callback means a later resume finds nothing to rebuild; callShowing is
     * left to each caller.
     */
    private fun resetCallState() {
        peerUserInfo = null
        resultCallback = null
        callPending = false
    }

    private fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                LogUtil.i(TAG, "->onActivityResumed name=${activity.javaClass.simpleName}")
                // The window needs a FragmentActivity, so other activities are ignored even while
                // a call is showing.
                if (!callPending && callShowing && peerUserInfo.isNotNull() && resultCallback.isNotNull() && activity is FragmentActivity) {
                    // The old timer and window are torn down first. Nulling callDialog makes
                    // showCallDialog build a new manager for the resumed activity, and the timeout
                    // restarts from its full length.
                    callJob?.cancel()
                    callDialog?.release()
                    callDialog = null
                    showCallDialog(
                        fragmentActivity = activity,
                        userInfo = peerUserInfo!!,
                        isConnected = callConnected,
                        block = resultCallback!!
                    )
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Unlike endCall, this leaves the business state untouched.
     */
    fun dismissCallDialog() {
        callShowing = false
        callJob?.cancel()
        callJob = null
        callDialog?.release()
        callDialog = null
        resultCallback = null
        resetCallState()
    }


    fun endCall() {
        callShowing = false
        callJob?.cancel()
        callJob = null
        // The business state returns to None before the window is released.
        businessHandler.updateState(VideoCallState.None)
        callDialog?.release()
        callDialog = null
        resetCallState()
    }

    fun showCallDialog(
        fragmentActivity: FragmentActivity,
        userInfo: UserInfo,
        isConnected: Boolean,
        block: (Boolean) -> Unit
    ) {
        LogUtil.d(TAG, fragmentActivity.baseContext.toString())
        callShowing = true
        resultCallback = block
        peerUserInfo = userInfo
        callConnected = isConnected
        if (!callbacksRegistered) {
            callbacksRegistered = true
            registerActivityCallbacks(fragmentActivity.application)
        }

        // State is cleared before block runs, so a resume triggered inside block does not rebuild
        // the window.
        callDialog?.show(fragmentActivity, userInfo, isConnected) { result ->
            callShowing = false
            resultCallback = null
            viewModel.rejectCall(userInfo.uid, -1)
            // The call detail is submitted only for a true result.
            if (result) viewModel.callDetailSubmit(2001)
            businessHandler.updateState(VideoCallState.None)
            callJob?.cancel()
            callDialog = null
            resetCallState()
            block(result)
        }

        // Without a current activity no timer starts; using its lifecycleScope cancels the timer
        // when that activity is destroyed.
        businessHandler.currentFragmentActivity()?.let { activity ->
            // Give up when the call is still unanswered after the timeout
            callJob = activity.lifecycleScope.launch {
                // The two delays add up to 12000 + 20000 = 32000 ms before the state is checked.
                delay(1000 * 12)
                delay(1000 * 20)
                // If the state has moved on from Calling, the timer ends silently.
                if (businessHandler.callState == VideoCallState.Calling) {
                    activity.getString(R.string.people_is_busy).toast()
                    endCall()
                }
            }
        }
    }

    /**
     * A null context shows nothing. Missing wallet info compares as not equal to true, so the
     * standard dialog is shown.
     */
    fun showRechargeDialog(context: Context?) {
        if (context != null) {
            val title = getString(R.string.your_money_is_run_out_to_recharge)
            val newUser = CoreManager.getCore(IPayCore::class.java).currentWalletInfo?.isFirstCharge() == true
            if (newUser) NewUserInsufficientBalanceDialog.show(context, title)
            else InsufficientBalanceDialog.show(context, title)
        }
    }
}
