/*
 * Bottom dialog asking the user to confirm a chosen guardian beast; it previews that beast and
 * passes the type to onConfirm before closing.
 */
package com.mivafen.mobile.ui.me.cp.dialog

import android.os.Bundle
import android.view.View
import app.binding.GuardianSelectConfirmBinding
import com.mivafen.mobile.ui.me.model.GuardianBeastsType
import com.pelridor.xchat_core.ext.clickSkip

/**
 * Note：守护选择确认弹窗
 */
class CpGuardianSelectConfirmDialog : CpGuardianBaseDialog() {


    private lateinit var confirmbinding: GuardianSelectConfirmBinding

    /**
     * A no-op by default, so confirming without assigning it only closes the dialog.
     */
    var onConfirm: (GuardianBeastsType) -> Unit = {}
    var selectedType = GuardianBeastsType.Dragon

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        confirmbinding = GuardianSelectConfirmBinding.inflate(layoutInflater)
        binding.previewContent.addView(confirmbinding.root)

        confirmbinding.cancelButton.clickSkip {
            dismiss()
        }

        confirmbinding.confirmButton.clickSkip {
            onConfirm(selectedType)
            dismiss()
        }

        // Level 3 is the top of the mapped range, so the preview shows the fifth state image, e.g.
        // guardian_level_state_1_5 for beast 1.
        getLevelImageRes(selectedType.guardianBeastsId, 3)?.run {
            confirmbinding.selectGuardianImageView.setImageResource(this)
        }

    }


}
