package com.mivafen.mobile.ui.home.dialog

/** Host of a SignInMissionDialog. */
interface SignInMissionDialogDelegate {
    /** The reward text was tapped. */
    fun onRewardClosed()

    /** The dialog closed some other way (back or an outside tap). */
    fun onRewardReceived()
}
