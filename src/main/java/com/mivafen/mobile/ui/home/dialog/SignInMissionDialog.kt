/*
 * Shows check-in missions in a four-column grid, reading the list from the arguments that
 * newInstance writes. The delegate is held through WeakReferenceDelegate. Tapping the reward text
 * calls onRewardClosed, marks the dialog confirmed and dismisses it. Any other dismissal reaches
 * onDismiss unconfirmed and calls onRewardReceived instead.
 */
package com.mivafen.mobile.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseTransparentDialogFragment
import com.mivafen.mobile.ui.home.adpater.SignInMissionAdapter
import com.hi.dhl.binding.databind.FragmentDataBinding
import app.binding.SignInMissionBinding as DialogSignInMissionBinding
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.home.mission.Missions

class SignInMissionDialog : BaseTransparentDialogFragment() {

    companion object {
        fun newInstance(missions: List<Missions.CheckInMissions>) = SignInMissionDialog().apply {
            arguments = Bundle().apply {
                // The cast requires the caller to pass an ArrayList; any other List implementation
                // fails the cast.
                putParcelableArrayList("KEY_LIST", missions as ArrayList<Missions.CheckInMissions>)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_sign_in_mission

    private val missions by lazy(LazyThreadSafetyMode.NONE) {
        // Read on first access; it is null when the dialog was created without arguments.
        arguments?.getParcelableArrayList<Missions.CheckInMissions>("KEY_LIST")
    }

    private val binding: DialogSignInMissionBinding by FragmentDataBinding(DialogSignInMissionBinding::class.java, this)

    var _delegate: SignInMissionDialogDelegate? by WeakReferenceDelegate()

    private var confirmed = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only dismissals that skip the reward button, such as back press, notify onRewardReceived
        // here.
        _delegate?.takeIf { !confirmed }?.onRewardReceived()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.missionList.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            setHasFixedSize(true)
            adapter = SignInMissionAdapter(missions)
        }
        binding.rewardText.setOnClickListener {
            _delegate?.onRewardClosed()
            // Set before dismiss so onDismiss sees it and skips the second callback.
            confirmed = true
            dismiss()
        }
    }
}
