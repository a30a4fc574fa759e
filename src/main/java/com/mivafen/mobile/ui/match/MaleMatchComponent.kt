/*
 * Runs a match screen that charges diamonds or uses free matches. onMatchInfo is where match data
 * enters: it stores the MatchInfo, redraws the views for the current MatchState and, once
 * matchStarted is set, goes through initView to startMatching. startMatching checks the diamond
 * balance or free count and either starts the match in the view model or switches to MONEY_OUT. A
 * non-null target from matchTargetFlow triggers onMatchSuccess, and handleVideoCallInfo then opens
 * the room and finishes the activity.
 */
package com.mivafen.mobile.ui.match

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import app.binding.QuickMatchBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.match.dialog.MoneyRunOutDialog
import com.mivafen.mobile.ui.match.info.MatchInfo
import com.mivafen.mobile.ui.match.info.MatchTargetInfo
import com.mivafen.mobile.ui.match.viewmodel.MatchViewModel
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class MaleMatchComponent(binding: QuickMatchBinding, viewModel: MatchViewModel) :
    MatchComponent(binding, viewModel) {
    // Virtual total last shown while the real total was zero
    var virtualTotal: Int = 0
        private set
    private var matchInfo: MatchInfo? = null
    private var targetInfo: MatchTargetInfo? = null

    /**
     * Returns false until a MatchInfo arrives. A balance equal to the per-match cost counts as
     * enough, e.g. 40 diamonds against a cost of 40 passes.
     */
    private fun hasEnoughDiamond(): Boolean {
        if (matchInfo == null) return false
        return userInfo.totalDiamondNum >= matchInfo!!.diamond
    }

    /**
     * Besides the listeners set up by super, this sets view visibility for each matchState.
     * tvGoLive is shown first and hidden again only in MATCHING.
     */
    override fun bindClickListeners() {
        super.bindClickListeners()
        binding.tvGoLive.visible()
        when (matchState) {
            MatchState.MATCHING -> {
                binding.tvGoLive.gone()
                binding.tvMatchingNum.visible()
                binding.ivFreeIcon.gone()
                binding.ivCancelCall.visible()
                binding.tvPoint1.visible()
                startPointDown(binding.tvPoint1)
            }

            MatchState.MONEY_OUT -> {
                binding.tvPoint1.gone()
                binding.tvMatchingNum.visible()
                MoneyRunOutDialog.show(activity, 0)
            }

            MatchState.MATCH_SUCCESS -> {
                binding.ivCancelCall.gone()
                binding.ivClose.gone()
                binding.tvPoint1.gone()
                binding.tvMatchingNum.text = getString(R.string.match_success)
            }

            else -> {
                binding.tvMatchingNum.visible()
                binding.ivFreeIcon.gone()
                if (matchInfo?.freeCount?.takeIf { it > 0 } != null) {
                    binding.ivFreeIcon.visible()
                }
                binding.tvPoint1.gone()
                binding.ivCancelCall.gone()
                binding.tvGoLive.text = getString(R.string.random_match)
                matchInfo?.apply {
                    // Inside apply, virtualTotal resolves to the MatchInfo property and is copied
                    // into this component's field. With total 0 and virtualTotal 37, the text
                    // shows 37 and the field becomes 37. With total 12 it shows 12 and the field
                    // is unchanged.
                    val total = if (total == 0) {
                        virtualTotal.run {
                            this@MaleMatchComponent.virtualTotal = this
                            toString()
                        }
                    } else total.toString()
                    binding.tvMatchingNum.text =
                        getString(com.mivafen.mobile.R.string.s_girls_are_in_the_matching, total)
                }
            }
        }
    }

    /**
     * Does nothing until MatchInfo is set. A positive freeCount allows a start even without enough
     * diamonds.
     */
    override fun startMatching() {
        if (matchInfo == null) return
        if (hasEnoughDiamond() || matchInfo!!.freeCount > 0) {
            super.startMatching()
            FirebaseStatisticManager.logEvent("video_start_match")
            viewModel.startMatch()
        } else transitionTo(MatchState.MONEY_OUT)
    }

    override fun initView() {
        startMatching()
    }

    /**
     * Counts down from matchTimeout to 0, waiting one second before each value, so a timeout of 30
     * emits 31 values over about 31 seconds. Cancelling the given scope stops the count once the
     * state leaves MATCHING or the count reaches 0.
     */
    private suspend fun matchTimeDown(scope: CoroutineScope) {
        (viewModel.matchTimeout downTo 0)
            .asFlow()
            .onEach { delay(1000) }
            .collect {
                LogUtil.d("MaleMatchComponent", " $it")
                if (matchState != MatchState.MATCHING) {
                    scope.cancel()
                }
                if (it == 0) {
                    toast(getString(R.string.match_time_out))
                    cancelMatch()
                    scope.cancel()
                }
            }
    }

    override fun collectFlows() {
        super.collectFlows()
        activity.lifecycleScope.launch {
            launch {
                // Emissions with null data are ignored. onMatchSuccess runs before targetInfo is
                // stored, so code it triggers still sees the previous target.
                viewModel.matchTargetFlow.collect {
                    it.data?.run {
                        onMatchSuccess()
                        targetInfo = this
                    }
                }
            }
        }
    }

    override fun handleVideoCallInfo(videoCallInfo: VideoCallInfo) {
        super.handleVideoCallInfo(videoCallInfo)
        activity.lifecycleScope.launch {
            VideoCallManager.instance.run {
                sendCallEvent(2, videoCallInfo.matchUid)
                // Only the caller waits, 500 * 7 = 3500 ms, before the room flags are set and the
                // room opens.
                if (this@MaleMatchComponent.caller) delay(500 * 7)
            }
            AvRoomDataManager.get().isAutoLink = true
            AvRoomDataManager.get().isShowMatchNext = true
            RoomEntryHelper.openRoomExtended(
                activity,
                videoCallInfo.matchUid,
                10,
                videoCallInfo.avatar
            )
            // Finishing comes after openRoomExtended, so the room is launched before this screen
            // closes.
            activity.finish()
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        // Unlike startMatching, free matches are not considered here, so a user with free matches
        // but too few diamonds gets WAIT_MATCH.
        matchState = if (matchStarted && hasEnoughDiamond()) MatchState.MATCHING else MatchState.WAIT_MATCH
        transitionTo(matchState)
    }

    override fun onMatchInfo(matchInfo: MatchInfo) {
        super.onMatchInfo(matchInfo)
        this.matchInfo = matchInfo
        bindClickListeners()
        val total = (if (matchInfo.total == 0) matchInfo.virtualTotal else matchInfo.total).toString()
        binding.tvMatchingNum.text = getString(R.string.s_girls_are_in_the_matching, total)
        binding.tvDiamond.text = userInfo.totalDiamondNum.toLong().toString()
        // joinTime takes the per-match diamond cost.
        VideoCallManager.instance.joinTime = matchInfo.diamond.toLong()
        binding.scrollAvatar.setData(matchInfo.waitList)
        if (matchStarted) initView()
    }

    companion object
}
