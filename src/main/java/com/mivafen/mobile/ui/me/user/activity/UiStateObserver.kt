/*
 * Maps each UiState event from the view model onto the activity: it shows or dismisses the
 * progress dialog, shows a toast with state.toastStr, and finishes the screen. Because it
 * implements a function type, it can be passed straight to observe.
 */
package com.mivafen.mobile.ui.me.user.activity

import com.pelridor.xchat_core.base.BaseMvvmActivity
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState

class UiStateObserver(private val activity: BaseMvvmActivity) : (UiState) -> Unit {

    private fun onUiStateChanged(state: UiState) {
        when (state.stateEvent) {
            StateEvent.ShowLoading -> {
                activity.dialogManager.showProgressDialog()
            }
            // DismissLoading shows the toast before closing the dialog, while
            // DismissLoadingWithFinish closes the dialog first and then finishes the activity.
            StateEvent.DismissLoading -> {
                activity.toast(state.toastStr)
                activity.dismissDialog()
            }
            StateEvent.DismissLoadingWithFinish -> {
                activity.dismissDialog()
                activity.toast(state.toastStr)
                activity.finish()
            }
            StateEvent.Toast -> {
                activity.toast(state.toastStr)
            }
            StateEvent.Finish -> {
                activity.dismissDialog()
                activity.finish()
            }
            StateEvent.None -> Unit
        }
    }

    override fun invoke(state: UiState) {
        onUiStateChanged(state)
    }
}
