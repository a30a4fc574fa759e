package com.mivafen.mobile.ui.home.fragment

/** Host of a HomePageLiveStreamFragment, told each time the list reloads. */
interface HomePageLiveStreamFragmentDelegate {
    fun onRefresh()
}
