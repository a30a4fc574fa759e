/*
 * Drives the in-progress audio PK panel held by PkActionBinding. setDetail fills both sides' room
 * and promoter info and starts a once-per-second countdown from the detail's remaining seconds. It
 * also schedules a looping scale-and-shake hint on the guessing button. updatePkValue redraws the
 * progress view, both contributor lists and the three-level chest row, and can be called again for
 * each score update. The countdown timer, the delayed coroutine job and the looping animator set
 * are fields, so a later setDetail replaces them, and stopTimers cancels all three.
 */
package com.mivafen.mobile.room.avroom.model

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.PkActionBinding
import app.binding.PkAudioInProgressBinding
import app.image.loadCircleUrl
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.bean.AudioPkDetail
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo
import com.pelridor.xchat_core.room.bean.pk.TreasureChest
import com.pelridor.xchat_framework.util.util.TimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PkInProgressViewModel(
    val binding: PkActionBinding,
    private val fragment: BaseFragment
) {

    private var countDownTimer: CountDownTimer? = null
    /**
     * The outer looping set built by playGuessingAnimation, kept so it can be cancelled before it
     * is replaced or when the panel stops.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Pending delayed start of the guessing loop, cancelled by a newer setDetail or by stopTimers.
     */
    private var guessJob: Job? = null
    /**
     * The detail last passed to setDetail. onTick keeps its remaining seconds current, and
     * animated updatePkValue calls keep its scores current.
     */
    var currentDetail: AudioPkDetail? = null
        private set

    /**
     * The three level icons in order. A view's position here picks its pair in levelPairs and
     * matches the tier index used in updateChestProgress.
     */
    private val imageViews by lazy {
        binding.pkAudioInProgressLayout.run { listOf(iconLv1, iconLv2, iconLv3) }
    }
    private val textViews by lazy {
        binding.pkAudioInProgressLayout.run { listOf(tvPkAudioInProgressLv1, tvPkAudioInProgressLv2, tvPkAudioInProgressLv3) }
    }
    /**
     * Each pair is (opened icon, plain icon) for levels 1 to 3.
     */
    private val levelPairs by lazy {
        listOf(
            R.mipmap.room_pk_participant_open_lv1 to R.mipmap.room_pk_participant_lv1,
            R.mipmap.room_pk_participant_open_lv2 to R.mipmap.room_pk_participant_lv2,
            R.mipmap.room_pk_participant_open_lv3 to R.mipmap.room_pk_participant_lv3
        )
    }
    private val defaultColor = ContextCompat.getColor(binding.root.context, R.color.white)
    private val highlightColor = ContextCompat.getColor(binding.root.context, R.color.color_yellow)

    /**
     * Only called with views taken from imageViews, so idx is 0 to 2. A highlighted icon gets the
     * opened image plus the glow background, and a plain icon has its background cleared.
     */
    private fun setParticipantHighlighted(view: AppCompatImageView, highlighted: Boolean) {
        if (highlighted) {
            val idx = imageViews.indexOf(view)
            view.setImageResource(levelPairs[idx].first)
            view.setBackgroundResource(R.mipmap.room_pk_participant_open_high_light)
        } else {
            val idx = imageViews.indexOf(view)
            view.setImageResource(levelPairs[idx].second)
            view.setBackgroundDrawable(null)
        }
    }

    private fun startGuessingAnimation(model: PkInProgressViewModel) {
        model.playGuessingAnimation()
    }

    /**
     * On Android, cancel() also fires onAnimationEnd. The listener marks itself canceled first, so
     * that end event does not restart the loop.
     */
    fun stopGuessingAnimation() {
        animatorSet?.cancel()
        animatorSet = null
    }

    /**
     * One cycle waits 5000 ms, then scales the button to 1.1 while shaking it for 250 ms, then
     * scales it back to 1 over 125 ms. A cycle is about 5375 ms, and the listener repeats it.
     */
    private fun playGuessingAnimation() {
        val guessButton = binding.pkAudioInProgressLayout.btnPkGuessing

        val scaleXEnter = ObjectAnimator.ofPropertyValuesHolder(
            guessButton,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f)
        ).apply { duration = 125 }

        val scaleXExit = ObjectAnimator.ofPropertyValuesHolder(
            guessButton,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
        ).apply { duration = 125 }

        // Five 50 ms steps move it 0→10→-10→10→-10→0 px, ending back at rest.
        val shakeAnim = AnimatorSet().apply {
            playSequentially(
                ObjectAnimator.ofFloat(guessButton, "translationX", 0f, 10f).setDuration(50),
                ObjectAnimator.ofFloat(guessButton, "translationX", 10f, -10f).setDuration(50),
                ObjectAnimator.ofFloat(guessButton, "translationX", -10f, 10f).setDuration(50),
                ObjectAnimator.ofFloat(guessButton, "translationX", 10f, -10f).setDuration(50),
                ObjectAnimator.ofFloat(guessButton, "translationX", -10f, 0f).setDuration(50)
            )
        }

        val mainSet = AnimatorSet().apply {
            // Runs together with the 125 ms scale-up, so mainSet lasts as long as the 250 ms
            // shake.
            playTogether(scaleXEnter, shakeAnim)
        }

        // Cancels the old loop before replacing it. Without this, its listener would keep
        // restarting the old set next to the new one.
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            startDelay = 5000
            playSequentially(mainSet, scaleXExit)
            // The listener holds this set so it can start it again each time it ends, and
            // startDelay applies again on every restart.
            addListener(PkLoopAnimatorListener(this))
        }
        animatorSet?.start()
    }

    fun stopTimers() {
        countDownTimer?.cancel()
        countDownTimer = null
        guessJob?.cancel()
        guessJob = null
        stopGuessingAnimation()
    }

    fun setDetail(detail: AudioPkDetail) {
        guessJob?.cancel()
        // Waits 200 ms on the fragment's lifecycle scope before starting the guessing loop. That
        // scope cancels the job when the fragment's lifecycle is destroyed.
        guessJob = fragment.lifecycleScope.launch { delay(200); startGuessingAnimation(this@PkInProgressViewModel) }

        // Click listeners
        binding.userAvatar1Image.clickSkip {
            // These handlers capture this call's detail, so taps open the rooms from the most
            // recent setDetail.
            RoomEntryHelper.openRoomWithCover(
                binding.userAvatar1Image.context, detail.roomPkScoreVO.uid, 3
            )
        }
        binding.userAvatar2Image.clickSkip {
            RoomEntryHelper.openRoomWithCover(
                binding.userAvatar2Image.context, detail.roomPkScoreVO.otherUid, 3
            )
        }

        binding.pkAudioInProgressLayout.promoterAvatar1.loadUrlAsyncCore(
            detail.roomPkScoreVO.avatar, true
        )
        binding.pkAudioInProgressLayout.promoterAvatar2.loadUrlAsyncCore(
            detail.roomPkScoreVO.otherAvatar, true
        )

        binding.pkAudioInProgressLayout.promoterText1.text = detail.roomPkScoreVO.nick
        binding.pkAudioInProgressLayout.promoterText2.text = detail.roomPkScoreVO.otherNick

        // remainingTime is in seconds. For example, 95 gives a 95 000 ms timer that ticks every
        // 1000 ms.
        val duration = detail.remainingTime.toLong()
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(duration * 1000, 1000) {
            override fun onFinish() { stopGuessingAnimation() }
            override fun onTick(millisUntilFinished: Long) {
                // Stores the whole seconds left back into currentDetail, so 42 700 ms becomes 42.
                currentDetail?.remainingTime = (millisUntilFinished / 1000).toInt()
                val timeStr = TimeUtils.secondToMinuteSecond(millisUntilFinished)
                binding.pkAudioInProgressLayout.countdownText.text = timeStr
            }
        }

        updateChestProgress(binding.pkAudioInProgressLayout, detail.roomPkScoreVO.treasureChest)
        countDownTimer?.start()

        binding.userAvatar1Image.loadCircleUrl(detail.roomPkScoreVO.roomAvatar, R.dimen.dp_5)
        binding.userAvatar2Image.loadCircleUrl(detail.roomPkScoreVO.otherRoomAvatar, R.dimen.dp_5)

        binding.userName1.text = detail.roomPkScoreVO.roomName
        binding.userName2.text = detail.roomPkScoreVO.otherRoomName

        // Stored here for the countdown's onTick and for the score write-back in updatePkValue.
        currentDetail = detail
        updateFromDetail(detail)
    }

    /**
     * Sends the initial render through the same path as live updates. The score fields are not
     * copied, and useAnimation stays false.
     */
    private fun updateFromDetail(detail: AudioPkDetail) {
        updatePkValue(
            PkValueInfo().apply {
                diamondNum = detail.roomPkScoreVO.diamondNum
                otherDiamondNum = detail.roomPkScoreVO.otherDiamondNum
                roomSenders = detail.roomPkScoreVO.roomSenders
                otherRoomSenders = detail.roomPkScoreVO.otherRoomSenders
                treasureChest = detail.roomPkScoreVO.treasureChest
            }
        )
    }

    /**
     * Scores are written back into currentDetail only when useAnimation is true, converted with
     * toInt. Otherwise currentDetail keeps the scores it already had.
     */
    fun updatePkValue(pkValueInfo: PkValueInfo, useAnimation: Boolean = false) {
        binding.pkProgressView.updatePkValues(true, pkValueInfo)

        binding.leftContributeList.setContributeData(pkValueInfo.roomSenders, true, 3)
        binding.rightContributeList.setContributeData(pkValueInfo.otherRoomSenders, true, 3)

        val chest = pkValueInfo.treasureChest
        updateChestProgress(binding.pkAudioInProgressLayout, chest)

        if (useAnimation) {
            currentDetail?.roomPkScoreVO?.apply {
                score = pkValueInfo.score.toInt()
                otherScore = pkValueInfo.otherScore.toInt()
            }
        }
    }

    private fun updateChestProgress(inProgressLayout: PkAudioInProgressBinding, chest: TreasureChest?) {
        // If there is no chest, no positive score or no tiers, all three levels go back to plain
        // icons with white text and no background, and the bar is hidden.
        if (chest == null || chest.currentScore <= 0 || chest.treasureChestList.isEmpty()) {
            inProgressLayout.iconLv1.setImageResource(R.mipmap.room_pk_participant_lv1)
            inProgressLayout.iconLv2.setImageResource(R.mipmap.room_pk_participant_lv2)
            inProgressLayout.iconLv3.setImageResource(R.mipmap.room_pk_participant_lv3)
            inProgressLayout.iconLv1.setBackgroundDrawable(null)
            inProgressLayout.iconLv2.setBackgroundDrawable(null)
            inProgressLayout.iconLv3.setBackgroundDrawable(null)
            inProgressLayout.tvPkAudioInProgressLv1.setTextColor(defaultColor)
            inProgressLayout.tvPkAudioInProgressLv2.setTextColor(defaultColor)
            inProgressLayout.tvPkAudioInProgressLv3.setTextColor(defaultColor)
            inProgressLayout.blProgressBar.visibility = View.GONE
        } else {
            val current = chest.currentScore
            // The last tier's score counts as a full bar.
            val total = chest.treasureChestList.last().score
            // activeIndex ends as the highest tier whose score current reaches, or stays -1 if
            // none is reached. For example, tiers 100, 300, 600 with current 350 give 1, so levels
            // 1 and 2 light up.
            var activeIndex = -1
            chest.treasureChestList.forEachIndexed { index, item ->
                if (current >= item.score) activeIndex = index
            }
            textViews.forEachIndexed { index, textView ->
                if (index <= activeIndex) {
                    textView.setTextColor(highlightColor)
                }else{
                    textView.setTextColor(defaultColor)
                }
            }
            imageViews.forEachIndexed { index, imageView ->
                setParticipantHighlighted(imageView, index <= activeIndex)
            }
            inProgressLayout.blProgressBar.visibility = View.VISIBLE
            // Progress is current as a percent of the last tier, so 350 of 600 gives about 58.3.
            // It is applied as the bar's layout weight.
            val progress = (current.toFloat() / total.toFloat() * 100f)
            val params = inProgressLayout.blProgressBar.layoutParams as? LinearLayout.LayoutParams
            params?.weight = progress
            inProgressLayout.blProgressBar.layoutParams = params
        }
    }

    /**
     * Restarts its own set each time that set ends, which makes an endless loop. Once a cancel has
     * been seen, the flag is never cleared, so this listener stops for good. playGuessingAnimation
     * builds a fresh set and listener.
     */
    private class PkLoopAnimatorListener(
        private val set: AnimatorSet
    ) : AnimatorListenerAdapter() {
        private var canceled = false

        override fun onAnimationCancel(animation: Animator) { canceled = true }

        // Restarts the loop unless it was stopped through cancel()
        override fun onAnimationEnd(animation: Animator) {
            if (!canceled) set.start()
        }
    }
}
