/*
 * Bottom dialog that tells the user a guardian rose a level, showing both the new level image and
 * the previous one from guardianInfo, and closing on confirm.
 */
package com.mivafen.mobile.ui.me.cp.dialog

import android.os.Bundle
import android.view.View
import app.binding.GuardianLevelUpBinding
import com.mivafen.mobile.ui.me.model.UserGuardianInfo
import com.pelridor.xchat_core.ext.clickSkip

/**
 * Note：守护等级上升弹窗
 */
class CpGuardianLevelUpDialog : CpGuardianBaseDialog() {


    private lateinit var levelUpBinding: GuardianLevelUpBinding

    /**
     * Read only in onViewCreated, so it must be assigned before the dialog is shown.
     */
    var guardianInfo: UserGuardianInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        levelUpBinding = GuardianLevelUpBinding.inflate(layoutInflater)
        binding.previewContent.addView(levelUpBinding.root)

        levelUpBinding.confirmButton.clickSkip {
            dismiss()
        }

        guardianInfo?.run {
            val currentRes = getLevelImageRes(guardianBeastsId, level)
            currentRes?.run {
                levelUpBinding.levelIcon.setImageResource(this)
            }

            // Each icon is set on its own, so an unmapped level leaves only that icon at its
            // default.
            val lastRes = getLevelImageRes(guardianBeastsId, lastLevel)
            lastRes?.run {
                levelUpBinding.lastLevelIcon.setImageResource(this)
            }
        }
    }


}
