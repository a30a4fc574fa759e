/*
 * Shows a transparent dialog from the dialog_lack_of_candy layout whose action view opens the
 * mission center web page and then dismisses the dialog.
 */
package com.mivafen.mobile.room.gift.dialog

import android.os.Bundle
import android.view.View
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseTransparentDialogFragment
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.hi.dhl.binding.databind.FragmentDataBinding
import app.binding.LackOfCandyDialogBinding as DialogLackOfCandyBinding
import com.pelridor.xchat_core.constant.BaseUrl

class LackOfCandyDialog : BaseTransparentDialogFragment() {

    private val binding: DialogLackOfCandyBinding by FragmentDataBinding(DialogLackOfCandyBinding::class.java, this)

    override fun getLayoutId(): Int {
        return R.layout.dialog_lack_of_candy
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvAction.setOnClickListener {
            CommonWebViewActivity.start(context, BaseUrl.MISSION_CENTER)
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LackOfCandyDialog {
            return LackOfCandyDialog()
        }
    }
}
