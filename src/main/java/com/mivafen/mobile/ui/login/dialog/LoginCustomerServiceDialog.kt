/*
 * Shows a dialog fragment anchored to the bottom of the screen, with content drawn by a Compose
 * view whose close callback dismisses the fragment. getGravity and applyWindowSize supply the
 * placement and sizing. onViewCreated passes the dialog window to applyWindowConfig, and by then
 * the dialog and its window exist.
 */
package com.mivafen.mobile.ui.login.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment

class LoginCustomerServiceDialog : BaseCustomDialogFragment() {

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun applyWindowSize(window: Window?) {
        window?.apply {
            // Dims what lies behind the sheet to half strength. If attributes is null, this step
            // is skipped and only the layout below is set.
            attributes?.dimAmount = 0.5f
            // Spans the full screen width and is only as tall as its Compose content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DialogContentComposeView(
                    onClose = { dismissSelf() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowConfig(dialog?.window)
    }

    private fun dismissSelf() {
        // Allowing state loss lets a close that happens after the host has saved its state go
        // through without throwing.
        dismissAllowingStateLoss()
    }
}
