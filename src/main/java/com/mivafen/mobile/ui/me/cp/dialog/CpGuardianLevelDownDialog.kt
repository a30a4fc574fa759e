/*
 * Bottom dialog that tells the user a guardian dropped a level, showing the image for the current
 * level from guardianInfo and closing on confirm.
 */
package com.mivafen.mobile.ui.me.cp.dialog

import android.os.Bundle
import android.view.View
import app.binding.GuardianLevelDownBinding
import com.mivafen.mobile.ui.me.model.UserGuardianInfo
import com.pelridor.xchat_core.ext.clickSkip

/**
 * Note：守护等级下降弹窗
 */
class CpGuardianLevelDownDialog : CpGuardianBaseDialog() {


    private lateinit var levelDownBinding: GuardianLevelDownBinding

    /**
     * Must be set before the view is created; if null, the icon keeps its layout default.
     */
    var guardianInfo: UserGuardianInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        levelDownBinding = GuardianLevelDownBinding.inflate(layoutInflater)
        binding.previewContent.addView(levelDownBinding.root)

        levelDownBinding.confirmButton.clickSkip {
            dismiss()
        }

        guardianInfo?.run {
            val res = getLevelImageRes(guardianBeastsId, level)
            // An unknown beast id gives null, so the icon is left untouched.
            res?.run {
                levelDownBinding.levelIcon.setImageResource(this)
            }

        }
    }


}
