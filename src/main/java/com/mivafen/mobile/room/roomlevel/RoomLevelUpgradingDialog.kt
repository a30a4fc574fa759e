package com.mivafen.mobile.room.roomlevel

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment

class RoomLevelUpgradingDialog : BaseCustomDialogFragment() {

    companion object {
        /**
         * The level waits in a plain field until onCreateView copies it into the view model.
         */
        fun newInstance(level: Int): RoomLevelUpgradingDialog = RoomLevelUpgradingDialog().apply {
            pendingLevel = level
        }
    }

    private lateinit var mViewModel: RoomLevelViewModel
    private var pendingLevel: Int = 0

    /**
     * Allowed even after state is saved, where dismiss() would throw.
     */
    private fun dismissSafely() {
        dismissAllowingStateLoss()
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun applyWindowSize(window: Window?) {
        window?.apply {
            attributes?.dimAmount = 0.5f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Call only after onCreateView, because mViewModel is lateinit until then.
     */
    fun updateLevel(level: Int) {
        val currentLevel = mViewModel.getCurrentLevel().value ?: 0
        // Multiples of 5, including 0, carry a reward. Showing 10 then getting 11 keeps 10, but 11
        // then 15 shows 15.
        val currentLevelHasReward = currentLevel % 5 == 0
        val updateLevelHasReward = level % 5 == 0
        // A level with a reward is not replaced by one without
        if (currentLevelHasReward && !updateLevelHasReward) return
        mViewModel.getCurrentLevel().value = level
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewModel = ViewModelProvider(this)[RoomLevelViewModel::class.java]
        mViewModel.getCurrentLevel().value = pendingLevel

        mViewModel.getRoomLevelValue().observe(viewLifecycleOwner) { level ->
            if (level == 3) dismissSafely()
        }

        val roomLevelUpgradingView = ComposeView(requireContext())
        roomLevelUpgradingView.setContent {
            // This resolves to the fragment-scoped instance created in onCreateView, so
            // updateLevel changes recompose this view.
            val viewModel: RoomLevelViewModel = viewModel()
            val level by viewModel.getCurrentLevel().observeAsState()
            // A null level counts as 0 and shows the reward view.
            if ((level ?: 0) % 5 == 0) DialogRoomLevelUpgradingComposeView { dismissSafely() }
            else DialogRoomLevelUpgradingNoReward { dismissSafely() }
        }
        return roomLevelUpgradingView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowConfig(dialog?.window)
    }
}
