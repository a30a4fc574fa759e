/*
 * Reports whether a user is blocked, or gives the message when the blacklist check fails.
 */
package com.mivafen.mobile.presenter.message;

import com.pelridor.erban.libcommon.base.MvpView;

public interface MessageFriendListView extends MvpView {

    default void onCheckBlacklist(boolean isBlock) {}
    default void onCheckBlacklistFailed(String msg) {}
}
