/*
 * Declares an empty final class with no members.
 */
package com.mivafen.mobile.ui.me.wallet.income;

public final class WithdrawPlaceholder {
}
