/*
 * Bottom-anchored base dialog for the guardian popups: it inflates a shared frame and maps a
 * guardian beast id and level to a level image. Subclasses call super.onViewCreated first, because
 * binding only exists after onCreateView, then put their own layout into binding.previewContent
 * and fill it. The window setup runs from onViewCreated, after the view exists.
 */
package com.mivafen.mobile.ui.me.cp.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import app.binding.CpGuardianDialogBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment

/**
 * Note：守护弹窗基类
 */
open class CpGuardianBaseDialog : BaseCustomDialogFragment() {

    companion object {

        /**
         * Level image for a guardian beast; levels 0..3 map to the 2nd..5th state,
         * any other level to the 1st. Unknown beasts give null.
         */
        fun getLevelImageRes(guardianBeastsId: Int, level: Int): Int? {

            // For example, beast 2 at level 1 gives guardian_level_state_2_3, while level -1 or 4
            // for the same beast both fall to guardian_level_state_2_1.
            val res = when (guardianBeastsId) {
                1 -> {
                    when (level) {
                        0 -> R.mipmap.guardian_level_state_1_2
                        1 -> R.mipmap.guardian_level_state_1_3
                        2 -> R.mipmap.guardian_level_state_1_4
                        3 -> R.mipmap.guardian_level_state_1_5
                        else -> R.mipmap.guardian_level_state_1_1
                    }
                }
                2 -> {
                    when (level) {
                        0 -> R.mipmap.guardian_level_state_2_2
                        1 -> R.mipmap.guardian_level_state_2_3
                        2 -> R.mipmap.guardian_level_state_2_4
                        3 -> R.mipmap.guardian_level_state_2_5
                        else -> R.mipmap.guardian_level_state_2_1
                    }
                }
                3 -> {
                    when (level) {
                        0 -> R.mipmap.guardian_level_state_3_2
                        1 -> R.mipmap.guardian_level_state_3_3
                        2 -> R.mipmap.guardian_level_state_3_4
                        3 -> R.mipmap.guardian_level_state_3_5
                        else -> R.mipmap.guardian_level_state_3_1
                    }
                }
                else -> null
            }

            return res
        }
    }

    /**
     * Set in onCreateView; subclasses read it in onViewCreated to reach previewContent, so
     * touching it earlier throws.
     */
    protected lateinit var binding: CpGuardianDialogBinding

    override fun getGravity() = Gravity.BOTTOM

    /**
     * Dims what lies behind the dialog to half and makes it span the full width, with height
     * following its content; a null window leaves everything unchanged.
     */
    override fun applyWindowSize(window: Window?) {
        window?.run {
            attributes?.run { dimAmount = 0.5f }
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CpGuardianDialogBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog may be null here, and then null is passed on.
        applyWindowConfig(dialog?.window)
    }
}
