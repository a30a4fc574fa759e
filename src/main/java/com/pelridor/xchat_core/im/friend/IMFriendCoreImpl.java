/*
 * Answers friend queries straight from the NIM SDK's friend and user services, holding no state of
 * its own.
 */
package com.pelridor.xchat_core.im.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import java.util.ArrayList;
import java.util.List;

public class IMFriendCoreImpl extends AbstractBaseCore implements IIMFriendCore {

    @Override
    public boolean isMyFriend(String account) {
        // A null account returns false without calling the SDK.
        return account != null && NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    @Override
    public List<NimUserInfo> getMyFriends() {
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        // With no friend accounts, a new empty list is returned rather than null. Otherwise the
        // accounts are turned into user info in one call, and a null answer also becomes an empty
        // list.
        if (accounts == null || accounts.isEmpty()) {
            return new ArrayList<>();
        }
        List<NimUserInfo> users = NIMClient.getService(UserService.class).getUserInfoList(accounts);
        return users != null ? users : new ArrayList<>();
    }
}
