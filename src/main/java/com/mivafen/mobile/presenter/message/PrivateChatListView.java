/*
 * Blacklist check result paired with the recent contact it concerns. It has no default, so every
 * implementer must handle it.
 */
package com.mivafen.mobile.presenter.message;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.erban.libcommon.base.MvpView;

public interface PrivateChatListView extends MvpView {

    void onCheckBlacklist(boolean result, RecentContact recentContact);
}
