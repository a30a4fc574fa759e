package com.mivafen.mobile.ui.me.user.dialog

import android.os.Bundle
import android.view.View
import com.mivafen.mobile.R
import com.mivafen.mobile.base.dialog.BaseBottomDialogFragment

class AvatarUpdateRuleDialog : BaseBottomDialogFragment() {


    override fun getTitleText(): String {
        return getString(R.string.s_1100_album_rule_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated with no parent, so the XML root's layout attributes are dropped and
        // contentFrame supplies its own on addView.
        val child = View.inflate(context, R.layout.dialog_album_update_rule, null)
        bind.contentFrame.addView(child)
    }
}
