/*
 * Callbacks the auto-match presenter uses to report results; each defaults to doing nothing, so a
 * view overrides only the ones it needs.
 */
package com.mivafen.mobile.ui.me.user.match;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

public interface AutoMatchView extends MvpView {

    default void showOnlineUsers(List<UserInfo> userInfos) {
    }

    default void showMatchCooldown(boolean notStarted, int remainMinutes) {
    }

    default void showRandomMsg(String randomMsg) {
    }
}
