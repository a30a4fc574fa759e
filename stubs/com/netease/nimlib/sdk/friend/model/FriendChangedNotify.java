// Stand-in for the NetEase NIM SDK's friend-list change event (no friend call is made, so the stand-in sends none).
package com.netease.nimlib.sdk.friend.model;

import java.util.List;

public class FriendChangedNotify {
    private final List<String> addedOrUpdatedFriendAccounts;
    private final List<String> deletedFriends;

    public FriendChangedNotify(List<String> addedOrUpdatedFriendAccounts, List<String> deletedFriends) {
        this.addedOrUpdatedFriendAccounts = addedOrUpdatedFriendAccounts;
        this.deletedFriends = deletedFriends;
    }

    public List<String> getAddedOrUpdatedFriendAccounts() {
        return addedOrUpdatedFriendAccounts;
    }

    public List<String> getDeletedFriends() {
        return deletedFriends;
    }
}
