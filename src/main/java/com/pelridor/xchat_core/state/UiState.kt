/*
 * Mutable holder that pairs a pending UI event with its toast text.
 */
package com.pelridor.xchat_core.state

open class UiState(
        var stateEvent: StateEvent = StateEvent.None,
        var toastStr: String = toastDefault
)
