package com.mivafen.mobile.ui.me.user.widget

/** Host of the invitation page's tab group: a picked tab turns the list pager to that page. */
interface UserInviteTabListener : UserInviteTabGroupDelegate {
    fun setCurrentPage(currentIndex: Int)

    override fun onTabSelected(tab: Int) = setCurrentPage(tab)
}
