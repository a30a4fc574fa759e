/*
 * Callbacks from the check-in reward dialog: the button was confirmed, or the dialog was
 * dismissed.
 */
package com.mivafen.mobile.ui.home.dialog

interface SignInRewardListener {
    fun onDismissed()
    fun onConfirmed()
}
