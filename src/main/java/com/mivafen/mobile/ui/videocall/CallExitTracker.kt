/*
 * Logs one statistics event recording that a call ended for insufficient balance.
 */
package com.mivafen.mobile.ui.videocall

import com.qualerix.androidx.international.statistics.FirebaseStatisticManager

object CallExitTracker {
    fun reportBalanceInsufficient() {
        FirebaseStatisticManager.logEvent("exit_by_balance_insufficient")
    }
}
