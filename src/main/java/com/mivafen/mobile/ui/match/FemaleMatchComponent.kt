/*
 * Adapts the match screen to a flow that gates matching on the avatar and verification fields of
 * the inherited userInfo. updateVerifyState derives needVerify and matchState from those fields;
 * bindUserInfo, observeEvents and face-verify results all call it. startMatching then opens avatar
 * upload, opens identity verification or joins the match through the view model. When a call is
 * set up, handleVideoCallInfo sends a call event, waits, sets the call managers to auto matching
 * and enters a room before closing the activity.
 */
package com.mivafen.mobile.ui.match

import androidx.lifecycle.lifecycleScope
import app.binding.QuickMatchBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.match.info.MatchInfo
import com.mivafen.mobile.ui.match.viewmodel.MatchViewModel
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FemaleMatchComponent(binding: QuickMatchBinding, viewModel: MatchViewModel) :
    MatchComponent(binding, viewModel) {

    private var needVerify: Boolean = false

    private fun onVerifyResult(code: Int) {
        // The code becomes withdrawStatus; a value of 2 forces needVerify true even if
        // updateVerifyState just cleared it, so matching starts right after the state transition.
        userInfo.withdrawStatus = code
        updateVerifyState()
        if (userInfo.withdrawStatus == 2) {
            needVerify = true
        }
        transitionTo(matchState)
        if (needVerify) {
            transitionTo(MatchState.MATCHING)
            startMatching()
        }
    }

    private fun updateVerifyState() {
        // True when the live check is ignored, or when the avatar state is 1 and withdrawStatus is
        // 2; avatar 0 with withdrawStatus 2 gives false and so IDENTIFY.
        needVerify =
            userInfo.isIgnoreCheckOpenLive ||
                    (1 == userInfo.userAvatarState && userInfo.withdrawStatus == 2)
        // The avatar check wins first; with the ignore flag set but withdrawStatus 1, needVerify
        // is true yet the state is still IDENTIFY.
        val useState = when {
            userInfo.userAvatarState < 0 ->
                MatchState.UP_AVATAR

            userInfo.withdrawStatus == 2 && needVerify ->
                MatchState.WAIT_MATCH

            else ->
                MatchState.IDENTIFY
        }
        matchState = useState
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        binding.apply {
            // Both labels are reset before the state branch, so only MATCH_SUCCESS shows
            // tvMatching and only MATCHING hides tvGoLive.
            tvMatching.gone()
            tvGoLive.visible()
            tvGoLive.text = getString(R.string.enter_match)
            when (matchState) {
                MatchState.MATCHING -> {
                    tvGoLive.gone()
                    ivCancelCall.visible()
                }

                MatchState.MATCH_SUCCESS -> {
                    tvMatching.visible()
                    tvMatching.text = getString(R.string.match_success)
                }

                else -> {
                    ivCancelCall.gone()
                }
            }
        }
    }

    override fun startMatching() {
        when (matchState) {
            MatchState.UP_AVATAR ->
                openUploadAvatar()

            MatchState.IDENTIFY ->
                openIdentify()

            else -> {
                // started is null exactly when needVerify is false, and that case falls back to
                // identity verification instead of joining.
                val started = needVerify
                    .takeIf { it }?.let {
                        super.startMatching()
                        viewModel.joinMatch()
                        it
                    }
                if (started.isNull()) {
                    openIdentify()
                }
            }
        }
    }

    override fun bindUserInfo(user: UserInfo) {
        super.bindUserInfo(user)
        updateVerifyState()
    }

    override fun initView() {
        // Forces a verified waiting state, so the delayed startMatching joins the match unless
        // bindUserInfo or observeEvents recompute the state within the 1.5 s.
        needVerify = true
        matchState = MatchState.WAIT_MATCH
        binding.root.postDelayed({ startMatching() }, 1500L)
    }

    override fun cancelMatch() {
        super.cancelMatch()
        bindClickListeners()
    }

    override fun collectFlows() {
        super.collectFlows()
        activity.lifecycleScope.launch {

        }
    }

    override fun handleVideoCallInfo(videoCallInfo: VideoCallInfo) {
        super.handleVideoCallInfo(videoCallInfo)
        // Runs in the activity's lifecycle scope, so destroying the activity during the 3 s delay
        // cancels the room entry.
        activity.lifecycleScope.launch {
            VideoCallManager.instance.sendCallEvent(2, videoCallInfo.matchUid)

            delay(3000L)
            VideoCallManager.instance.matching = true
            AvRoomDataManager.get().isAutoLink = true
            VideoCallManager.instance.autoMatching = true
            RoomEntryHelper.enterRoom(
                activity,
                userInfo.uid,
                10,
                userInfo.avatar,
                "",
                true,
                4
            )
            activity.finish()
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        // Computed before subscribing, so bindClickListeners below reflects the current user and
        // not only later verify results.
        updateVerifyState()
        FlowBus.with<Int>("KEY_FACE_VERIFY_RESULT").observe(activity, ::onVerifyResult)
        binding.tvMatching.gone()
        bindClickListeners()
    }

    override fun onMatchInfo(matchInfo: MatchInfo) {
        super.onMatchInfo(matchInfo)
        // Copies the match's call price into ringTime as a Long.
        VideoCallManager.instance.ringTime = matchInfo.callPrice.toLong()
    }
}
