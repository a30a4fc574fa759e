/*
 * Runs a quick-match screen through a QuickMatchBinding: it holds a MatchState, wires click
 * handlers, and listens to the view model, the chat-room event stream and a FlowBus video-call
 * channel. observeEvents attaches every listener and then asks the view model for match data.
 * Match info, cancellations, room events and video-call results then move matchState through
 * transitionTo. Each transition rebinds the click listeners and tells the view model whether
 * matching is in progress. Subclasses supply initView and may override the open hooks, and
 * disposeEvents ends the room-event subscription.
 */
package com.mivafen.mobile.ui.match

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.binding.QuickMatchBinding
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.match.info.MatchInfo
import com.mivafen.mobile.ui.match.viewmodel.MatchViewModel
import com.mivafen.mobile.ui.me.user.activity.UploadAvatarActivity
import com.mivafen.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

abstract class MatchComponent(val binding: QuickMatchBinding, val viewModel: MatchViewModel) {
    /**
     * The activity comes from the tvGoLive view's context, so the binding must be inflated inside
     * a QuickMatchActivity or this cast throws ClassCastException on construction.
     */
    protected val activity = binding.tvGoLive.context as QuickMatchActivity
    private var disposable: Disposable? = null
    var matchStarted = false
    /**
     * Set by the FlowBus video-call observer just before handleVideoCallInfo runs: true for result
     * type 4, false for type 12.
     */
    protected var caller = true

    private fun handleRoomEvent(roomEvent: RoomEvent?) {
        // event type 93 ends the pending match
        if (roomEvent != null && roomEvent.event == 93) {
            onMatchCancelled()
        }
    }

    open fun onMatchCancelled() {
        toast(getString(R.string.match_had_cancel))
        cancelMatch()
    }

    abstract fun initView()

    open fun bindClickListeners() {
        binding.ivCancelCall.clickSkip { cancelMatch() }
        binding.tvGoLive.clickSkip { startMatching() }
        binding.ivMaleAvatar.clickSkip { openUploadAvatar() }
        binding.ivFemaleAvatar.clickSkip { openUploadAvatar() }
        // Runs on every transition, so the view model gets true only while the new state is
        // MATCHING; for example, transitionTo(WAIT_MATCH) sends false.
        viewModel.setMatching(matchState == MatchState.MATCHING)
    }

    /**
     * In this class only transitionTo assigns it, and each assignment is followed by
     * bindClickListeners.
     */
    open var matchState: MatchState = MatchState.UP_AVATAR

    open fun transitionTo(matchState: MatchState) {
        this.matchState = matchState
        bindClickListeners()
    }

    open fun startMatching() {
        transitionTo(MatchState.MATCHING)
    }

    open fun prepareAnimations() {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, -10.0f,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 12.0f
        ).apply {
            duration = 2300
            repeatCount = Animation.INFINITE
        }

        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -10.0f,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 12.0f
        ).apply {
            duration = 2300
            repeatCount = Animation.INFINITE
        }

        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, -10.0f,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 12.0f
        ).apply {
            duration = 2800
            repeatCount = Animation.INFINITE
        }

    }

    /**
     * Cycles the text ".", "..", "...", "" with a 600 ms pause between steps; count starts at 1,
     * so the first text shown is ".". The loop checks matchState before each step, so it ends at
     * most 600 ms after the state leaves MATCHING, or when the activity's lifecycle scope is
     * cancelled.
     */
    fun startPointDown(textView: TextView) {
        activity.lifecycleScope.launch {
            var count = 1
            while (matchState == MatchState.MATCHING) {
                when (count % 4) {
                    0 -> {
                        textView.text = ""
                    }
                    1 -> {
                        textView.text = "."
                    }
                    2 -> {
                        textView.text = ".."
                    }
                    3 -> {
                        textView.text = "..."
                    }
                }
                kotlinx.coroutines.delay(600)
                count++
            }
        }
    }

    open fun bindUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        binding.ivMaleAvatar.loadUrlAsyncCore(userInfo.avatar, true)
        binding.ivFemaleAvatar.loadUrlAsyncCore(userInfo.avatar, true)
    }

    /**
     * lateinit, so reading it before bindUserInfo has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var userInfo: UserInfo

    open fun cancelMatch() {
        // Compares enum ordinals. MATCHING (3) is less than MATCH_SUCCESS (5), so a cancel goes
        // through, but after a successful match the call does nothing.
        if (matchState < MatchState.MATCH_SUCCESS) {
            viewModel.cancelMatch()
            transitionTo(MatchState.WAIT_MATCH)
        }
    }

    open fun openUploadAvatar() {
        val intent = Intent(activity, UploadAvatarActivity::class.java)
        activity.startActivity(intent)
    }

    open fun collectFlows() {
        activity.lifecycleScope.launch {
            launch {
                viewModel.matchDataFlow.collect { data ->
                    data.data?.let {
                        onMatchInfo(it)
                    }
                }
            }
            launch {
                viewModel.cancelMatchFlow.collect { data ->
                    data.data?.let {
                        transitionTo(MatchState.WAIT_MATCH)
                    }
                }
            }
            launch {
                viewModel.errorFlow.collect { }
            }

            FlowBus.with<VideoCallInfo>("KEY_VIDEO_CALL_RESULT").observe(activity) {
                // Types 4 and 12 both reach handleVideoCallInfo and differ only in the caller
                // flag. Type 3 goes through cancelMatch, which is ignored once the state is
                // MATCH_SUCCESS. Any other type is dropped.
                when (it.type) {
                    4 -> {
                        this@MatchComponent.caller = true
                        handleVideoCallInfo(it)
                    }
                    12 -> {
                        this@MatchComponent.caller = false
                        handleVideoCallInfo(it)
                    }

                    3 -> {
                        cancelMatch()
                    }
                }
            }
        }
    }

    open fun handleVideoCallInfo(videoCallInfo: VideoCallInfo) {
        // The RTC engine is initialised before the state switches to MATCH_SUCCESS.
        RtcEngineManager.get().initRtcEngine()
        onMatchSuccess()
    }

    open fun openIdentify() {
        val bundle = Bundle()
        // Passed to IdentityActivity as an extra.
        bundle.putBoolean("KEY_VERIFY_FOR_LIVE", true)
        val intent = Intent(activity, IdentityActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    open fun observeEvents() {
        // Collectors and the room-event subscription are attached before getMatchData, so its
        // result has a listener when it arrives.
        collectFlows()
        disposable = IMNetEaseManager.get().chatRoomEventObservable.subscribe { roomEvent: RoomEvent? ->
            handleRoomEvent(roomEvent)
        }
        viewModel.getMatchData()
    }

    fun disposeEvents() {
        // The null and isDisposed checks make repeated calls harmless. The field is not cleared,
        // so a later observeEvents simply replaces it.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * Empty in the base class; subclasses override it to act on match data.
     */
    open fun onMatchInfo(matchInfo: MatchInfo) {

    }

    open fun onMatchSuccess() {
        transitionTo(MatchState.MATCH_SUCCESS)
    }

}
