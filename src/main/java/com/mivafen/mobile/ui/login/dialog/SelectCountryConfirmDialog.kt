/*
 * Asks the user to confirm a country choice inside an XPopup dialog. Confirm runs the caller's
 * callback and cancel dismisses the dialog. The companion show builds the dialog, displays it
 * through XPopup.Builder and returns the instance. The binding attaches to root_layout lazily, the
 * first time initView touches it, which is after the layout has been inflated.
 */
package com.mivafen.mobile.ui.login.dialog

import android.content.Context
import app.binding.DialogSelectCountryConfirmBinding
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.lxj.xpopup.XPopup
import base.BaseDialog

class SelectCountryConfirmDialog(
    context: Context,
    private val onConfirm: () -> Unit
) : BaseDialog(context) {

    /**
     * Lazy, so findViewById runs only once the implementation layout is in place and not at
     * construction.
     */
    private val binding by lazy { DialogSelectCountryConfirmBinding.bind(findViewById(R.id.root_layout)) }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        binding.tvConfirm.clickSkip {
            onConfirmClicked()
        }
        binding.tvCancel.clickSkip {
            onCancelClicked()
        }
    }

    private fun onConfirmClicked() {
        onConfirm()
    }

    private fun onCancelClicked() {
        dismissDialog()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_select_country_confirm

    /**
     * Caps the width at 86 percent of the screen; a 1080 px wide screen gives 928.8, which
     * truncates to 928.
     */
    override fun getMaxWidth(): Int = (DensityUtils.getScreenWidth(context) * 0.86f).toInt()

    companion object {
        // The caller's block becomes onConfirm, and the dialog is shown right away before being
        // returned.
        fun show(context: Context, block: () -> Unit): SelectCountryConfirmDialog {
            return SelectCountryConfirmDialog(context, block).also {
                XPopup.Builder(context)
                    .asCustom(it)
                    .show()
            }
        }
    }
}
