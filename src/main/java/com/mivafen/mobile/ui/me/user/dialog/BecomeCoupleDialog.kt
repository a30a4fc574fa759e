/*
 * Shows a centered, wrap-content dialog that loads two image resources into its title background
 * and gift views and closes when the confirm button is tapped. The two image views are kept in
 * fields so that onDestroyView can call release on each of them before the base class tears the
 * view down. A tap outside the dialog also cancels it.
 */
package com.mivafen.mobile.ui.me.user.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.xchat_core.ext.release
import com.pelridor.xchat_core.ext.setThrottleClickListener
import app.image.loadResId

/**
 * description：弹窗 - 成为cp
 */
class BecomeCoupleDialog : BaseCustomDialogFragment() {

    private var titleBgView: AppCompatImageView? = null
    private var giftView: AppCompatImageView? = null

    override fun initViews(view: View?) {
        // The safe calls on view and on findViewById mean an image is loaded only when its view is
        // actually found, and otherwise the field stays null.
        titleBgView = view?.findViewById<AppCompatImageView?>(R.id.iv_title_bg)?.also {
            it.loadResId(R.mipmap.ic_couple_title_bg)
        }
        giftView = view?.findViewById<AppCompatImageView?>(R.id.iv_couple_gift)?.also {
            it.loadResId(R.mipmap.ic_couple_gift)
        }
        // The confirm tap goes through both setThrottleClickListener and throttleClick before it
        // dismisses.
        view?.findViewById<DrawableTextView>(R.id.tv_confirm)?.setThrottleClickListener {
            throttleClick {
                dismiss()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_become_couple

    override fun getGravity(): Int = Gravity.CENTER

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Releases the gift image first and then the title background, both ahead of
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        giftView.release()
        titleBgView.release()
        super.onDestroyView()
    }
}
