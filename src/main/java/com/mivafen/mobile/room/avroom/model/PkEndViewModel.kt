/*
 * Drives the end-of-PK result screen on a view binding owned by a fragment, and launches all
 * delayed work in that fragment's lifecycle scope. setPkResult fills the result icons, the room
 * and promoter names, the progress values and the contributor lists at once. After 500 ms it picks
 * the reward layout, depending on whether setPkGuessing has stored guessing info by then.
 * setPkGuessing renders the reward rows after 600 ms. A fading banner for the top contributor runs
 * as a job that cancelBanner can stop.
 */
package com.mivafen.mobile.room.avroom.model

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.PkGuessingRewardInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo
import app.binding.PkActionBinding
import app.binding.PkAudioResultBinding
import app.image.loadUrlAsyncCore
import app.image.loadUrlOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PkEndViewModel(
    val binding: PkActionBinding,
    private val fragment: BaseFragment,
) {
    /**
     * Read only by the delayed block in setPkResult, so it must be set within 500 ms of that call
     * for the reward group to replace the old layout.
     */
    private var guessingInfo: PkGuessingRewardInfo? = null
    /**
     * Holds the latest banner coroutine; each new banner replaces this reference, and cancelBanner
     * cancels and clears it.
     */
    private var bannerJob: Job? = null

    fun cancelBanner() {
        bannerJob?.cancel()
        bannerJob = null
    }

    fun setPkGuessing(guessingInfo: PkGuessingRewardInfo) {
        this.guessingInfo = guessingInfo

        // The 600 ms wait makes this render after setPkResult's 500 ms layout switch when both
        // methods are called together.
        fragment.lifecycleScope.launch {
            delay(600)
            binding.resultLayout.renderGuessing(guessingInfo)
        }
    }

    fun setPkResult(pkResultInfo: PkResultInfo) {
        val resultViewBinding = binding.resultLayout
        // 1 marks the start side as the winner and 2 the end side; a value other than 0, 1 or 2
        // leaves both icons untouched.
        when (pkResultInfo.result) {
            0 -> {
                resultViewBinding.ivPkResultIconStart.setImageResource(R.mipmap.ic_pk_result_draw)
                resultViewBinding.ivPkResultIconEnd.setImageResource(R.mipmap.ic_pk_result_draw)
            }

            1 -> {
                resultViewBinding.ivPkResultIconStart.setImageResource(R.mipmap.ic_pk_result_win_small)
                resultViewBinding.ivPkResultIconEnd.setImageResource(R.mipmap.ic_pk_result_lose_small)
            }

            2 -> {
                resultViewBinding.ivPkResultIconStart.setImageResource(R.mipmap.ic_pk_result_lose_small)
                resultViewBinding.ivPkResultIconEnd.setImageResource(R.mipmap.ic_pk_result_win_small)
            }
        }
        fragment.lifecycleScope.launch {
            delay(500)
            // Without guessing info, the old layout shows the operator's avatar, nick and reward.
            if (guessingInfo == null) {
                binding.resultLayout.llPkResultRewardGroup.visibility = View.GONE
                binding.resultLayout.llPkResultOld.visibility = View.VISIBLE
                resultViewBinding.ivPkResultRewardAvatar1.visibility = View.VISIBLE

                resultViewBinding.ivPkResultRewardAvatar1.loadUrlOptions(pkResultInfo.operatorAvatar)
                resultViewBinding.tvRewardNick.text = pkResultInfo.operatorNick
                resultViewBinding.tvRewardValue.text = pkResultInfo.operatorReward.toString()
            } else {
                binding.resultLayout.llPkResultOld.visibility = View.GONE
                binding.resultLayout.llPkResultRewardGroup.visibility = View.VISIBLE
            }
        }
        val inProgressBinding = binding.inProgressLayout
        inProgressBinding.promoterAvatar1.loadUrlAsyncCore(pkResultInfo.avatar, true)
        inProgressBinding.promoterAvatar2.loadUrlAsyncCore(pkResultInfo.otherAvatar, true)
        inProgressBinding.promoterText1.text = pkResultInfo.nick
        inProgressBinding.promoterText2.text = pkResultInfo.otherNick

        binding.userName1.text = pkResultInfo.roomName
        binding.userName2.text = pkResultInfo.otherRoomName
        updateProgressViews(pkResultInfo)
        showResultBanner(pkResultInfo)
    }

    private fun updateProgressViews(info: PkResultInfo) {
        AvRoomDataManager.get()?.let { manager ->
            val canAdjustTime = manager.isRoomOwner || manager.isRoomAdmin
            binding.resultLayout.btnPkResultContinue.visibility = if (canAdjustTime) View.VISIBLE else View.GONE
        }
        // Only the diamond counts and sender lists are copied from the result into a PkValueInfo,
        // which feeds the progress bar and both contributor lists.
        val progressValues = PkValueInfo().apply {
            diamondNum = info.diamondNum
            otherDiamondNum = info.otherDiamondNum
            roomSenders = info.roomSenders
            otherRoomSenders = info.otherRoomSenders
        }
        binding.pkProgressView.updatePkValues(true, progressValues)
        binding.leftContributeList.setContributeData(progressValues.roomSenders, true, 3)
        binding.rightContributeList.setContributeData(progressValues.otherRoomSenders, true, 3)
    }

    private fun PkAudioResultBinding.renderGuessing(guessingInfo: PkGuessingRewardInfo) {
        LogUtil.d("setPkGuessing", "guessingInfo:$guessingInfo")
        // The whole block becomes INVISIBLE, keeping its space, only when all three rewards are 0,
        // and each row below shows only for a value above 0. For example, a reward of 50 with the
        // other two at 0 shows only the guessing row, reading 50.
        llPkResult.visibility = if (guessingInfo.reward == 0L && guessingInfo.initiatorReward == 0L && guessingInfo.carveUpReward == 0L) View.INVISIBLE else View.VISIBLE
        if (guessingInfo.initiatorReward > 0) {
            llPkResultInitiatorReward.visibility = View.VISIBLE
            tvInitiatorValue.text = guessingInfo.initiatorReward.toString()
        } else {
            llPkResultInitiatorReward.visibility = View.GONE
        }
        if (guessingInfo.reward > 0) {
            llPkResultGuessingReward.visibility = View.VISIBLE
            tvGuessingValue.text = guessingInfo.reward.toString()
        } else {
            llPkResultGuessingReward.visibility = View.GONE
        }
        if (guessingInfo.carveUpReward > 0) {
            llPkResultParticipantReward.visibility = View.VISIBLE
            tvParticipantValue.text = guessingInfo.carveUpReward.toString()
        } else {
            llPkResultParticipantReward.visibility = View.GONE
        }
    }

    private fun showResultBanner(info: PkResultInfo) {
        // Senders of both rooms are merged, skipping null lists. maxByOrNull keeps the first
        // highest score, so this room's sender wins a tie. With no senders at all, no banner
        // appears.
        val allContributions = mutableListOf<ContributeInfo>()
        info.roomSenders?.let { allContributions.addAll(it) }
        info.otherRoomSenders?.let { allContributions.addAll(it) }
        val wealthGod = allContributions.maxByOrNull { it.score }
        wealthGod?.let { topContributor ->
            binding.audioResultBannerImage.loadUrlAsyncCore(topContributor.avatar, true)
            // Names over 10 characters are cut to their first 10 plus "...", so a 12-character
            // nick shows as 13 characters.
            val displayName = if (topContributor.nick.length > 10) "${topContributor.nick.substring(0, 10)}..." else topContributor.nick
            HtmlUtils.fromHtml(getString(R.string.s_1092_congratulations_to_, displayName), fragment.lifecycleScope) { formattedText ->
                binding.resultBannerNick.text = formattedText
            }
            // Fades in over 500 ms, stays until 3 s after the start, fades out over 2 s, then
            // hides at about 5 s. Cancelling the job skips the remaining steps, including the
            // final hide.
            bannerJob = fragment.lifecycle.coroutineScope.launch {
                binding.resultBanner.alpha = 0f
                binding.resultBanner.visibility = View.VISIBLE
                binding.resultBanner.animate().alpha(1f).duration = 500
                delay(3000)
                binding.resultBanner.animate().alpha(0f).duration = 2000
                delay(2000)
                binding.resultBanner.visibility = View.GONE
            }
        }
    }
}
