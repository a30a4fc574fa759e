/*
 * Implements UserInviteMarker by holding a final reference to a UserInfoActivity, and declares no
 * methods of its own.
 */
package com.mivafen.mobile.ui.me.user.activity;

import com.mivafen.mobile.ui.me.user.widget.UserInviteMarker;

public final class UserInfoActivityListener implements UserInviteMarker {
    public final UserInfoActivity activity;

    public UserInfoActivityListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }
}
