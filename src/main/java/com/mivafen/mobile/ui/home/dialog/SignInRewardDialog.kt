/*
 * Shows a check-in reward dialog filled from a CheckInMissionInfo, and reports the outcome to the
 * listener set on it. newInstance stores the info under "KEY_INFO", and the view reads it to put
 * the coin count in the title and load the icon. Pressing the action button calls onConfirmed and
 * then dismisses the dialog. Any other dismissal calls onDismissed instead.
 */
package com.mivafen.mobile.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.binding.DialogSignInRewardBinding
import app.image.loadUrlDefault
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseTransparentDialogFragment
import com.hi.dhl.binding.databind.FragmentDataBinding
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo
import kotlin.LazyThreadSafetyMode

/**
 * 签到奖励弹窗
 */
class SignInRewardDialog : BaseTransparentDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_sign_in_reward

    private val listenerDelegate = WeakReferenceDelegate<SignInRewardListener>()
    var listener: SignInRewardListener? by listenerDelegate

    private var rewarded = false

    /**
     * Read from the arguments once, on first access; if it is null, the title and icon keep their
     * layout defaults.
     */
    private val info: CheckInMissionInfo? by lazy(LazyThreadSafetyMode.NONE) { parseInfo() }

    private fun parseInfo() = arguments?.getParcelable<CheckInMissionInfo>("KEY_INFO")

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (rewarded) return
        listener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        info?.let {
            binding.title.text = getString(R.string.add_beans_gold, it.mcoinNum)
            binding.icon.loadUrlDefault(it.picUrl)
        }
        binding.actionButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirmed()
        // This is set before dismiss because dismiss runs onDismiss, which checks this flag so
        // that it does not also call onDismissed.
        rewarded = true
        dismiss()
    }

    private val binding by FragmentDataBinding(DialogSignInRewardBinding::class.java, this)

    companion object {
        fun newInstance(info: CheckInMissionInfo?): SignInRewardDialog {
            val dialog = SignInRewardDialog()
            val args = Bundle()
            args.putParcelable("KEY_INFO", info)
            dialog.arguments = args
            return dialog
        }
    }
}
