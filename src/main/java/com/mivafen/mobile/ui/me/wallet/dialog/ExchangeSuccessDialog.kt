/*
 * Shows the result of an exchange in a centred dialog whose window is full width and full screen
 * height. The caller creates it with createInstance and must pass an ExchangeRewardInfo to
 * setRewardInfo before the view is set up. initViews then fills an image, an optional draw message
 * and two tip lines, and makes tapping root_layout or btn_ok close the dialog. When no reward was
 * set, it dismisses at once.
 */
package com.mivafen.mobile.ui.me.wallet.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.image.loadUrlDefault
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.ui.me.wallet.income.bean.ExchangeRewardInfo
import com.pelridor.erban.libcommon.utils.DensityUtils

/**
 * @description 兑换成功弹窗
 */

class ExchangeSuccessDialog : BaseCustomDialogFragment() {
    /**
     * Held only in this field, not in fragment arguments, so an instance rebuilt by the system
     * starts with null and closes itself.
     */
    private var rewardInfo: ExchangeRewardInfo? = null

    override fun initViews(view: View?) {
        rewardInfo?.also { reward ->
            view?.findViewById<View>(R.id.root_layout)?.setOnClickListener {
                dismiss()
            }
            view?.findViewById<View>(R.id.btn_ok)?.setOnClickListener {
                dismiss()
            }
            view?.findViewById<ImageView>(R.id.iv_exchange_reward)?.apply {
                loadUrlDefault(this, reward.drawUrl)
            }
            // The draw message is shown only when isDraw is true; otherwise its view is set to
            // GONE and takes no space.
            if (reward.isDraw) {
                view?.findViewById<TextView>(R.id.tv_exchange_reward)?.apply {
                    visibility = View.VISIBLE
                    text = reward.drawMsg
                }
            } else {
                view?.findViewById<TextView>(R.id.tv_exchange_reward)?.apply {
                    visibility = View.GONE
                }
            }
            // Both tips are format strings: the first takes totalGoldNum and the second takes
            // drawGold, each as text.
            val successText = getString(R.string.s_1088_triggering_a_critical_strike_will_get_an_additional_, reward.totalGoldNum.toString())
            val successText2 = getString(R.string.s_1088_triggering_a_critical_strike_will_get_an_additional_2, reward.drawGold.toString())
            view?.findViewById<AppCompatTextView>(R.id.tv_success_tip)?.apply {
                text = successText
            }
            view?.findViewById<AppCompatTextView>(R.id.tv_success_tip_2)?.apply {
                text = successText2
            }
        } ?: dismiss()
    }

    companion object {
        /**
         * Returns a dialog with no reward yet, so setRewardInfo must follow before it is shown.
         */
        fun createInstance(): ExchangeSuccessDialog {
            return ExchangeSuccessDialog()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_exchange_success
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun applyWindowSize(window: Window?) {
        // The width fills the parent, and the height is the full screen height from DensityUtils.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(mContext))
    }

    fun setRewardInfo(info: ExchangeRewardInfo?) {
        rewardInfo = info
    }
}
