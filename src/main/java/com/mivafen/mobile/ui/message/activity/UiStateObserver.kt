/*
 * Maps each UiState event onto the activity: showing or hiding the loading dialog, toasting the
 * state's text, and finishing the activity. Implementing Function1 lets an instance be passed
 * straight to an Observer constructor as its lambda.
 */
package com.mivafen.mobile.ui.message.activity

import com.pelridor.xchat_core.base.BaseMvvmActivity
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState

/**
 * 全局的UI状态的观察者
 */
class UiStateObserver(private val activity: BaseMvvmActivity) :
    Function1<UiState, Unit> {
    override fun invoke(uiState: UiState) {
        onUiStateChanged(uiState)
    }

    fun onUiStateChanged(it: UiState) {
        when (it.stateEvent) {
            StateEvent.ShowLoading -> {
                activity.dialogManager.showLoading()
            }
            // Here the toast is shown before the dialog is dismissed, while
            // DismissLoadingWithFinish dismisses first; None does nothing.
            StateEvent.DismissLoading -> {
                activity.toast(it.toastStr)
                activity.dismissDialog()
            }
            StateEvent.DismissLoadingWithFinish -> {
                activity.dismissDialog()
                activity.toast(it.toastStr)
                activity.finish()
            }
            StateEvent.Toast -> {
                activity.toast(it.toastStr)
            }
            StateEvent.None -> {
            }
            StateEvent.Finish -> {
                activity.dismissDialog()
                activity.finish()
            }
        }
    }

}
