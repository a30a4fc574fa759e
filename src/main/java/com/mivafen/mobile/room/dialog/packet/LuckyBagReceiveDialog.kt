/*
 * Presents an unopened lucky bag with the sender's nickname and total gold, and hands the actual
 * opening to a ReceiveListener supplied through setReceiveListener. Tapping open starts an endless
 * spin of the gold icon, disables the button and calls onOpenRequested. resetOpenButton stops the
 * spin and re-enables the button so the user can try again. dismiss() is overridden to report
 * onDismissed after closing, and onDestroyView drops the listener, the bag info and the animator.
 */
package com.mivafen.mobile.room.dialog.packet

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo

class LuckyBagReceiveDialog : BaseCustomDialogFragment() {

    private var nickView: AppCompatTextView? = null
    private var goldView: AppCompatTextView? = null
    private var openButton: AppCompatTextView? = null
    private var closeView: AppCompatImageView? = null
    private var goldIconView: AppCompatImageView? = null

    private var luckyBagInfo: LuckyBagInfo? = null
    private var receiveListener: ReceiveListener? = null
    /**
     * The reference is kept because the animation repeats forever and only stops when cancelled.
     */
    private var rotationAnimator: ObjectAnimator? = null

    companion object {
        @JvmStatic
        fun newInstance(luckyBagInfo: LuckyBagInfo): LuckyBagReceiveDialog =
            LuckyBagReceiveDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(LUCKY_BAG_INFO, luckyBagInfo)
                }
            }

        private const val LUCKY_BAG_INFO = "LUCKY_BAG_INFO"

    }

    /**
     * This clears the reference as well, while resetOpenButton only cancels the animator.
     */
    private fun cancelRotation() {
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    private fun startRotation() {
        goldIconView?.apply {
            // rotationY from 0 to 720 flips the icon twice around its vertical axis in each 2500ms
            // cycle. It repeats until cancelled.
            rotationAnimator = ObjectAnimator.ofFloat(this, "rotationY", 0f, 720f).apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = 2500
                start()
            }
        }
    }

    override fun parseArguments(bundle: Bundle?) {
        if (bundle != null) {
            luckyBagInfo = bundle.getParcelable(LUCKY_BAG_INFO)
        }
    }

    override fun initViews(view: View) {
        // With no bag info the dialog closes at once and the views stay unbound, so the later safe
        // calls do nothing.
        if (luckyBagInfo == null) {
            dismiss()
            return
        }
        nickView = view.findViewById(R.id.tv_nick)
        goldView = view.findViewById(R.id.tv_gold)
        goldIconView = view.findViewById(R.id.iv_gold)
        openButton = view.findViewById(R.id.tv_open)
        closeView = view.findViewById(R.id.iv_close)
    }

    override fun getLayoutId() = R.layout.dialog_lucky_bag_receive

    override fun initData() {
        // The button is disabled before notifying, so a second tap cannot send another open
        // request while the first is pending.
        openButton?.setOnClickListener {
            startRotation()
            openButton?.isEnabled = false
            receiveListener?.onOpenRequested(luckyBagInfo!!)
        }
        closeView?.setOnClickListener { dismiss() }
    }

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(mContext))
    }

    /**
     * The early dismiss in initViews also passes through here, so an attached listener hears
     * onDismissed even when no info arrived.
     */
    override fun dismiss() {
        super.dismiss()
        receiveListener?.onDismissed()
    }

    /**
     * Rotation does not restart here. The next tap calls startRotation, which builds a fresh
     * animator.
     */
    fun resetOpenButton() {
        rotationAnimator?.cancel()
        openButton?.isEnabled = true
    }

    fun setReceiveListener(receiveListener: ReceiveListener?) {
        this.receiveListener = receiveListener
    }

    override fun initiate() {
        luckyBagInfo?.apply {
            nickView?.text = nick
            goldView?.text = totalGold.toString()
        }
    }

    /**
     * After the listener is cleared, neither onOpenRequested nor onDismissed is delivered,
     * including from later dismiss() calls.
     */
    override fun onDestroyView() {
        receiveListener = null
        luckyBagInfo = null
        cancelRotation()
        super.onDestroyView()
    }

    /**
     * onOpenRequested receives the bag to open, and onDismissed fires on each dismiss() of this
     * dialog.
     */
    interface ReceiveListener {
        fun onOpenRequested(info: LuckyBagInfo)
        fun onDismissed()
    }
}
