/*
 * Shows a centered, undimmed dialog giving a waiting count, which is read from waitingCount when
 * initiate runs. The caller sets waitingCount and onConfirm before the dialog initializes; the
 * leave button runs onConfirm and the close icon dismisses.
 */
package com.mivafen.mobile.ui.guide.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.DialogCallGuideMatchWaitingBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.ext.clickSkip

class CallGuideMatchWaitingDialog: BaseCustomDialogFragment() {

    private lateinit var binding: DialogCallGuideMatchWaitingBinding

    /**
     * Defaults to a no-op, so the leave button does nothing until a caller assigns a callback, and
     * that button does not dismiss the dialog by itself.
     */
    var onConfirm: () -> Unit = { doNothing() }

    var waitingCount = 0

    override fun initViews(view: View) {

    }

    override fun getLayoutId(): Int = R.layout.dialog_call_guide_match_waiting

    override fun getGravity(): Int = Gravity.CENTER

    override fun initData() {
        binding.leaveButton.clickSkip { onConfirmClicked(this) }

        binding.closeIcon.clickSkip { onCancelClicked(this) }
    }

    override fun useCustomWindow(): Boolean = true

    override fun applyWindowSize(window: Window?) {
        window?.also {
            // A zero dim amount keeps the screen behind the dialog undimmed, and both dimensions
            // wrap the content.
            it.attributes?.dimAmount = 0f
            it.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun initiate() {
        // The count is passed as a string format argument, so waitingCount 5 fills the placeholder
        // with "5"; changing waitingCount after this line does not update the text.
        binding.titleText.text = getString(R.string.s_1055_there_are_xxx_girls_waiting_for_a_meeting, waitingCount.toString())
    }

    private fun doNothing() {

    }

    private fun onConfirmClicked(dialog: CallGuideMatchWaitingDialog) {
        dialog.onConfirm()
    }

    private fun onCancelClicked(dialog: CallGuideMatchWaitingDialog) {
        dialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = DialogCallGuideMatchWaitingBinding.bind(it)
        }
    }

    companion object {
        fun newInstance(): CallGuideMatchWaitingDialog = CallGuideMatchWaitingDialog()

    }

}
