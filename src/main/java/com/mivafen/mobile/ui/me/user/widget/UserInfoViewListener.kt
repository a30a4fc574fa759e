package com.mivafen.mobile.ui.me.user.widget

/** The profile screen's view listener is a user-invite marker. */
typealias UserInfoViewListener = UserInviteMarker
