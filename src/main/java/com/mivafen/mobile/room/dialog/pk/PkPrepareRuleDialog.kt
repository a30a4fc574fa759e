/*
 * Shows a centered PK rule popup whose content depends on two values the caller sets beforehand:
 * the mode and whether the viewer is the homeowner. initViews reads both once while building the
 * view, so changing them after the view exists does not change what is shown. In the default mode
 * a homeowner gets combined rule text plus rows of PK value thresholds and rewards, while other
 * viewers see the layout as inflated. The boost mode, picked through getPkValueMode, swaps in its
 * own rule line and hides the reward table.
 */
package com.mivafen.mobile.room.dialog.pk

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import app.binding.PkPrepareRuleDialogBinding
import listener.MatchAvatarDialog

/**
 * PK准备-规则弹框
 */
class PkPrepareRuleDialog : BaseCustomDialogFragment() {

    private var isHomeowner = false
    private var mode = MODE_DEFAULT
    private var listener: MatchAvatarDialog? = null

    override fun getLayoutId(): Int = R.layout.layout_dialog_pk_prepare_rule

    override fun getGravity(): Int = Gravity.CENTER

    fun setHomeowner(homeowner: Boolean) {
        isHomeowner = homeowner
    }

    fun setListener(matchAvatarDialog: MatchAvatarDialog?) {
        listener = matchAvatarDialog
    }

    fun setMode(newMode: Int) {
        mode = newMode
    }

    /**
     * 初始化布局
     *
     * @param view  布局View
     */
    override fun initViews(view: View) {
        view.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                dismiss()
            }
        })

        // Binding the same view gives typed access to the rule text and the two reward rows.
        val dialogBinding = PkPrepareRuleDialogBinding.bind(view)
        
        if (mode == MODE_DEFAULT) {
            if (isHomeowner) {
                // Both lists are added in the same order, so the i-th threshold and the i-th
                // reward are the i-th child of their rows, e.g. ">=10000" pairs with "450".
                val requireValueList = listOf(">=10000", ">=50000", ">=100000", ">=300000")
                val rewardList = listOf("450", "2300", "4500", "15000")
                val title = getString(R.string.s_1092__homeowners)
                val content = getString(R.string.s_1092__sending_gifts_after_the_pk_starts_will_increase_your_own_pk_value_)
                val tips = getString(R.string.s_1092__if_ones_sides_pk_value_reaches_a_certain_range)
                
                dialogBinding.ruleText.text = "$title\n$content\n$tips"
                
                for (item in requireValueList) {
                    val textView = AppCompatTextView(requireContext())
                    textView.text = item
                    textView.textSize = 10f
                    textView.gravity = Gravity.CENTER
                    textView.setTextColor(resources.getColor(R.color.white))
                    dialogBinding.pkValueLayout.addView(textView)
                }
                for (item in rewardList) {
                    val textView = AppCompatTextView(requireContext())
                    textView.text = item
                    textView.gravity = Gravity.CENTER
                    textView.textSize = 10f
                    textView.setTextColor(resources.getColor(R.color.white))
                    dialogBinding.rewardLayout.addView(textView)
                }
                dialogBinding.llPkValueRewardInfo.visibility = View.VISIBLE
            }
            // Default mode stops here, so the boost branch below never runs for it; any other mode
            // value matches neither branch.
            return
        }

        if (mode == MODE_PK_VALUE_BOOST) {
            dialogBinding.ruleText.text = getString(R.string.s_2046__increase_your_own_pk_value_and_light_up_the_pk_treasure_chest)
            dialogBinding.llPkValueRewardInfo.visibility = View.GONE
        }
    }

    override fun applyWindowSize(window: Window?) {
        window?.attributes?.apply { dimAmount = 0f }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object Factory {
        /**
         * Private, so outside callers can only ask for the boost mode; the default mode needs no
         * setMode call.
         */
        private val MODE_DEFAULT: Int = 0

        private val MODE_PK_VALUE_BOOST: Int = 1

        /** @return PK 值増强模式 */
        fun getPkValueMode(): Int = MODE_PK_VALUE_BOOST

        /**
         * 创建弹框实份
         *
         * @return 弹框实份
         */
        @JvmStatic
        fun create(): PkPrepareRuleDialog = PkPrepareRuleDialog()
    }
}
