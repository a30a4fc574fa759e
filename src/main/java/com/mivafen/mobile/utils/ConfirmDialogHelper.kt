/*
 * Shows a centered XPopup confirm dialog using the dialog_center_confirm layout and localized
 * cancel and confirm labels. Button taps go through two private wrappers to optional caller
 * callbacks, and a null callback means the tap runs nothing extra.
 */
package com.mivafen.mobile.utils

import android.content.Context
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.getString
import com.lxj.xpopup.XPopup

object ConfirmDialogHelper {

    /**
     * title and message may be null. cancelable is passed unchanged as the seventh asConfirm
     * argument.
     */
    fun showConfirmDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        onCancel: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null,
        cancelable: Boolean = false
    ) {
        // Arguments are positional: cancel text, confirm text, confirm action, cancel action.
        // Swapping them swaps the buttons.
        XPopup.Builder(context).asConfirm(
            title,
            message,
            getString(R.string.cancel),
            getString(R.string.confirm),
            { invokeConfirmCallback(onConfirm) },
            { invokeCancelCallback(onCancel) },
            cancelable,
            R.layout.dialog_center_confirm
        ).show()
    }

    private fun invokeCancelCallback(onCancel: (() -> Unit)?) {
        onCancel?.invoke()
    }

    private fun invokeConfirmCallback(onConfirm: (() -> Unit)?) {
        onConfirm?.invoke()
    }
}
