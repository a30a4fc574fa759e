/*
 * Kinds of one-off UI actions that a UiState can carry.
 */
package com.pelridor.xchat_core.state

enum class StateEvent {
    None,
    ShowLoading,
    DismissLoading,
    DismissLoadingWithFinish,
    Toast,
    Finish
}
