/*
 * A bottom-anchored, full-width, undimmed dialog shows the hour-rank rules from a fixed layout.
 * Its only interaction is the close icon, which notifies the optional OnCloseListener and then
 * dismisses. The listener is dropped in onDestroyView so the fragment does not keep a reference to
 * the caller after its view is destroyed.
 */
package com.mivafen.mobile.room.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import click.SingleClickListener

/**
 * 小时榜-榜单规则弹窗
 */
class RoomHourRankRuleDialog : BaseCustomDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): RoomHourRankRuleDialog {
            return RoomHourRankRuleDialog()
        }
    }

    private var mOnCloseListener: OnCloseListener? = null

    fun setOnCloseListener(listener: OnCloseListener?) {
        mOnCloseListener = listener
    }

    override fun initViews(view: View?) {
        view?.let {
            // The safe call skips wiring if the layout has no iv_close view.
            it.findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener(object : SingleClickListener() {
                override fun singleClick(v: View?) {
                    mOnCloseListener?.onClose()
                    dismiss()
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_room_hour_rank_rule

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun applyWindowSize(window: Window?) {
        window?.apply {
            attributes?.dimAmount = 0f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        mOnCloseListener = null
        super.onDestroyView()
    }

    /**
     * 关闭回调
     */
    interface OnCloseListener {
        fun onClose()
    }
}
