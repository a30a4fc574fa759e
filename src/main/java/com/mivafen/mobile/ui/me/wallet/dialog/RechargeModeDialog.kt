/*
 * Bottom dialog, full width and screen height, that hosts RechargeModeListFragment in
 * fl_recharge_mode and has a back button that closes it. initViews binds the layout, and
 * onViewCreated then wires the back button and adds the list.
 */
package com.mivafen.mobile.ui.me.wallet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.RechargeModeBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.clickSkip

class RechargeModeDialog : BaseCustomDialogFragment() {

    private var binding: RechargeModeBinding? = null

    override fun initViews(view: View?) {
        super.initViews(view)
        view?.apply {
            binding = RechargeModeBinding.bind(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_recharge_mode
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(mContext))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set only in initViews; if it is still null here, neither the back listener
        // nor the list fragment is attached.
        binding?.apply {
            ivBack.clickSkip {
                dismissAllowingStateLoss()
            }
            // post queues the transaction on the view's message queue, so the child fragment is
            // added after onViewCreated returns; replace keeps a single list in the container.
            root.post {
                val fragment = RechargeModeListFragment()
                childFragmentManager.beginTransaction().replace(R.id.fl_recharge_mode, fragment).commit()
            }
        }
    }
}
