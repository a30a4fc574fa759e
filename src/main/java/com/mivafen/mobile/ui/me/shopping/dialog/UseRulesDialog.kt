package com.mivafen.mobile.ui.me.shopping.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment

/**
 * The dress-up mall's usage rules, a bottom sheet whose text comes from its layout; the close
 * button dismisses it.
 */
class UseRulesDialog : BaseCustomDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): UseRulesDialog = UseRulesDialog()
    }

    override fun initViews(view: View?) {
        view?.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismiss() }
    }

    override fun getLayoutId(): Int = R.layout.dialog_mall_use_rules

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
