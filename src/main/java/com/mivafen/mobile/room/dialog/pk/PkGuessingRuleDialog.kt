/*
 * Shows a centered, full-width PK guessing rule dialog with no background dimming, closed by its
 * close icon.
 */
package com.mivafen.mobile.room.dialog.pk

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.ext.clickSkip

class PkGuessingRuleDialog : BaseCustomDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_pk_guessing_rule
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initViews(view: View?) {
        val closeButton = view?.findViewById<ImageView>(R.id.iv_close)
        // closeButton may be null when no view is given; clickSkip is called on the nullable
        // receiver.
        closeButton.clickSkip { dismiss() }
    }

    override fun applyWindowSize(window: Window?) {
        window ?: return
        window.attributes?.dimAmount = 0.0f
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        fun newInstance() = PkGuessingRuleDialog()
    }
}
