/*
 * Offers two ways to recharge and closes itself after either choice. The official button opens
 * CommonWebViewActivity at BaseUrl.PAYERMAX, and the proxy button opens RechargeModeDialog.
 */
package com.mivafen.mobile.ui.me.wallet.dialog

import android.view.Gravity
import android.view.View
import app.binding.DialogRechargeDetainmentBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip

class RechargeDetainmentDialog : BaseCustomDialogFragment() {

    private var binding: DialogRechargeDetainmentBinding? = null

    override fun initViews(view: View?) {
        super.initViews(view)
        view?.apply {
            // The binding is made on the inflated view; if view is null, binding stays null and no
            // button gets a listener.
            binding = DialogRechargeDetainmentBinding.bind(this)
        }
        binding?.apply {
            btnOfficialRecharge.clickSkip {
                CommonWebViewActivity.start(requireContext(), BaseUrl.PAYERMAX)
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
                // host's state is saved.
                dismissAllowingStateLoss()
            }
            btnProxyRecharge.clickSkip {
                // The next dialog goes on the activity's fragment manager, not this dialog's child
                // manager, so it stays when this one is dismissed. Without an activity nothing is
                // shown, but this dialog still closes.
                activity?.supportFragmentManager?.let { fm ->
                    RechargeModeDialog().show(fm, RechargeModeDialog::class.java.simpleName)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_recharge_detainment
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }
}
