// Stand-in for the NetEase NIM SDK's friend observers; the stand-in FriendService reports blacklist changes to them on the main thread.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FriendServiceObserve {
    private final List<Observer<FriendChangedNotify>> friendChanged = new CopyOnWriteArrayList<>();
    final List<Observer<BlackListChangedNotify>> blackListChanged = new CopyOnWriteArrayList<>();

    FriendServiceObserve() {
    }

    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        if (!register) friendChanged.remove(observer);
        else if (!friendChanged.contains(observer)) friendChanged.add(observer);
    }

    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        if (!register) blackListChanged.remove(observer);
        else if (!blackListChanged.contains(observer)) blackListChanged.add(observer);
    }
}
