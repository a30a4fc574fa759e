/*
 * Runs the PK animation panel: onViewCreated attaches a start controller and view models for the
 * in-progress and end panels to one shared binding. The host then pushes values, detail, guessing
 * verdicts and results into those helpers through the public methods. Every stage change goes
 * through one MotionLayout: the start controller's callbacks either finish the current transition
 * or jump to the result state, and showResult and handleActionType choose transitions directly.
 * Taps are passed on to the replaceable lambda properties, so the host decides what each button
 * does. Before onViewCreated, calls that go to the helpers do nothing because the helpers are
 * null, while the transition methods would throw because binding is lateinit.
 */
package com.mivafen.mobile.room.avroom.fragment.pk

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.bean.AudioPkDetail
import com.mivafen.mobile.room.avroom.model.PkEndViewModel
import com.mivafen.mobile.room.avroom.model.PkInProgressViewModel
import com.mivafen.mobile.room.avroom.model.PkStartController
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.PkGuessingRewardInfo
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo
import app.binding.PkActionBinding

/**
 * Host for the PK animation layers (start, in-progress, result).
 */
class PkActionFragment : BaseFragment() {

    private lateinit var binding: PkActionBinding
    /**
     * The helpers stay null until onViewCreated and are never reset, so the ?. calls are skipped
     * only before the view exists.
     */
    private var animationController: PkStartController? = null
    private var inProgressViewModel: PkInProgressViewModel? = null
    private var endViewModel: PkEndViewModel? = null

    /**
     * Each handler defaults to an empty lambda, so a tap does nothing until the host assigns one.
     */
    var onPrimaryAction: () -> Unit = {}
    var onDetailAction: (AudioPkDetail?) -> Unit = {}
    var onSecondaryAction: () -> Unit = {}
    var onTertiaryAction: () -> Unit = {}
    var onSkipAction: () -> Unit = {}
    var onEndAction: () -> Unit = {}

    override fun getRootLayoutId(): Int = R.layout.fragment_pk_action

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PkActionBinding.bind(view)
        endViewModel = PkEndViewModel(binding, this)
        animationController = PkStartController(binding, this)
        inProgressViewModel = PkInProgressViewModel(binding, this)
        animationController?.setupSvgaCallback()
        // inProgressCallback finishes whatever transition is currently set, and endCallback skips
        // the in-progress state and goes from start straight to result.
        animationController?.inProgressCallback = {
            binding.motionLayout.transitionToEnd()
        }
        animationController?.endCallback = {
            transitionStartToResult()
        }
        binding.leftContributeList.setContributeData(mutableListOf(), true, 3)
        binding.rightContributeList.setContributeData(mutableListOf(), true, 3)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.inProgressLayout.pkAudioInProgressGroup.clickSkip { onSkipAction() }
        // The detail passed on can be null when the in-progress view model has none yet, and the
        // skip action runs after the detail action.
        binding.inProgressLayout.guidelineCenterVertical.clickSkip {
            onDetailAction(getInProgressDetail())
            onSkipAction()
        }
        // Continue runs the skip action first and then the end action.
        binding.resultLayout.btnContinue.clickSkip {
            onSkipAction()
            onEndAction()
        }

        // Both question icons share the secondary action.
        binding.resultLayout.ivRewardQuestion.clickSkip { onSecondaryAction() }
        binding.resultLayout.ivInitiatorQuestion.clickSkip { onSecondaryAction() }
        binding.resultLayout.ivParticipantQuestion.clickSkip { onTertiaryAction() }
        binding.resultLayout.ivGuessingQuestion.clickSkip { onPrimaryAction() }

        binding.resultLayout.btnResultClose.clickSkip { onSkipAction() }

        // If no detail is available, a toast replaces the guessing dialog. The dialog is shown in
        // childFragmentManager, so its lifetime is tied to this fragment.
        binding.inProgressLayout.guidelineTop.clickSkip {
            val detail = getInProgressDetail()
            if (detail == null) {
                toast("Data empty, please close this dialog and try again.")
            } else {
                val dialog = PkGuessingDialog().apply {
                    setPkDetail(detail)
                }
                dialog.show(childFragmentManager, "PkGuessingDialog")
            }
        }

        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // The fade runs only for the start-to-in-progress transition, with alpha following
                // progress. For example, at progress 0.5 all eight views are half transparent.
                // Other transitions leave these alphas unchanged.
                if (startId == R.id.start_pk && endId == R.id.in_progress_pk) {
                    binding.roomInfoStartImage.alpha = progress
                    binding.roomInfoEndImage.alpha = progress
                    binding.audioBackground.alpha = progress
                    binding.pkVsIcon.alpha = progress
                    binding.pkProgressView.alpha = progress
                    binding.audioStartBottomFrame.alpha = progress
                    binding.rightContributeList.alpha = progress
                    binding.leftContributeList.alpha = progress
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {

            }

        })
    }

    /**
     * Apply the latest PK values to the in-progress panel.
     */
    fun updatePkValue(pkValueInfo: PkValueInfo) {
        inProgressViewModel?.updatePkValue(pkValueInfo, true)
    }

    /**
     * Pass the current PK detail to the in-progress panel.
     */
    fun updatePkDetail(detail: AudioPkDetail) {
        inProgressViewModel?.setDetail(detail)
    }

    /**
     * Receive guessing verdict and forward it to the end panel.
     */
    fun onGuessingReward(guessingInfo: PkGuessingRewardInfo) {
        endViewModel?.setPkGuessing(guessingInfo)
    }

    /**
     * Receive final PK result and switch to the end animation state.
     */
    fun showResult(pkResultInfo: PkResultInfo) {
        // The guessing animation is stopped and the result is handed to the end panel before the
        // panel moves to the result state.
        inProgressViewModel?.stopGuessingAnimation()
        endViewModel?.setPkResult(pkResultInfo)
        transitionInProgressToResult()
    }

    /**
     * Explicit release hook for the animation controller and the view models.
     */
    fun releaseResources() {
        // Resources are released but the helpers are not set to null, so later calls still reach
        // them.
        LogUtil.d("pkActionFragment release")
        animationController?.release()
        inProgressViewModel?.stopTimers()
        endViewModel?.cancelBanner()
    }

    /**
     * Play the animation that matches the given action type.
     */
    fun handleActionType(actionType: PkActionType) {
        // PK_PROGRESS goes to the result state rather than the in-progress state. PK_END finishes
        // whichever transition is currently set. PK_WAITING and PK_MATCHING fall through to else
        // and do nothing.
        when (actionType) {
            PkActionType.PK_START -> animationController?.startSvga()
            PkActionType.PK_START_TO_IN_PROGRESS -> animationController?.playPkInProgress()
            PkActionType.PK_END -> completeMotion()
            PkActionType.PK_START_TO_END -> animationController?.playPkToEnd()
            PkActionType.PK_PROGRESS -> transitionInProgressToResult()
            else -> Unit
        }
    }

    fun transitionInProgressToResult() {
        // setTransition chooses the start and end states first. Without it, transitionToEnd would
        // run whatever transition was set last.
        binding.motionLayout.setTransition(R.id.in_progress_pk, R.id.result_pk)
        binding.motionLayout.transitionToEnd()
    }

    fun transitionStartToResult() {
        binding.motionLayout.setTransition(R.id.start_pk, R.id.result_pk)
        binding.motionLayout.transitionToEnd()
    }

    fun completeMotion() {
        // No transition is chosen here, so the result depends on the last setTransition call or on
        // the layout's default.
        binding.motionLayout.transitionToEnd()
    }

    fun getInProgressDetail(): AudioPkDetail? {
        return inProgressViewModel?.currentDetail
    }
}
