/*
 * Declares the friend queries: a membership check by account, and the friends' user info.
 */
package com.pelridor.xchat_core.im.friend;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

/**
 * The NIM friend list.
 */
public interface IIMFriendCore extends IBaseCore {

    boolean isMyFriend(String account);

    List<NimUserInfo> getMyFriends();
}
