// Stand-in for the NetEase NIM SDK's friend service: the blacklist kept in memory, changes reported to FriendServiceObserve; NIM friends are added by no call the app makes, so there are none.
package com.netease.nimlib.sdk.friend;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FriendService {
    private final Set<String> blackList = new LinkedHashSet<>();

    FriendService() {
    }

    /**
     * This returns nothing, while the SDK's addToBlackList returns an InvocationFuture for the
     * server's answer.
     */
    public void addToBlackList(String account) {
        synchronized (this) {
            if (!blackList.add(account)) return;
        }
        notifyBlackList(new BlackListChangedNotify(Collections.singletonList(account), Collections.emptyList()));
    }

    public void removeFromBlackList(String account) {
        synchronized (this) {
            if (!blackList.remove(account)) return;
        }
        notifyBlackList(new BlackListChangedNotify(Collections.emptyList(), Collections.singletonList(account)));
    }

    public synchronized boolean isInBlackList(String account) {
        return blackList.contains(account);
    }

    public boolean isMyFriend(String account) {
        return false;
    }

    public List<String> getFriendAccounts() {
        return new ArrayList<>();
    }

    private static void notifyBlackList(BlackListChangedNotify notify) {
        FriendServiceObserve observers = NIMClient.getService(FriendServiceObserve.class);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<BlackListChangedNotify> o : observers.blackListChanged) o.onEvent(notify);
        });
    }
}
