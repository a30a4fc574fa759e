/*
 * Callback that receives the tab index a user tapped in UserInviteTabGroup.
 */
package com.mivafen.mobile.ui.me.user.widget

interface UserInviteTabGroupDelegate {
    fun onTabSelected(tab: Int)
}
