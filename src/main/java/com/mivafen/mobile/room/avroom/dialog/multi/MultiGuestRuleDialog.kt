/*
 * Shows a cancelable, centred dialog with a single text view that holds the multi-guest rule tips;
 * the string resource goes through HtmlUtils.fromHtml, and the result is set in a callback. The
 * window spans the parent's width and wraps its content's height.
 */
package com.mivafen.mobile.room.avroom.dialog.multi

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.erban.libcommon.utils.HtmlUtils

/**
 * <p> Multi guest rule tips.
 */
class MultiGuestRuleDialog : BaseCustomDialogFragment() {
    companion object Factory {
        fun newInstance(): MultiGuestRuleDialog {
            return MultiGuestRuleDialog()
        }
    }

    override fun initViews(view: View?) {
        view?.run {
            findViewById<DrawableTextView>(R.id.tv_multi_rule)?.also { v ->
                val rules = getString(R.string.multi_guest_rule_tips)
                // The text is set only when HtmlUtils invokes the callback, not from a return
                // value; the dialog's lifecycleScope is passed in for that work.
                HtmlUtils.fromHtml(rules, this@MultiGuestRuleDialog.lifecycleScope) {
                    v.text = it
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_multi_guest_rule
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun applyWindowSize(window: Window?) {
        window ?: return
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
