// Stand-in for the NetEase NIM SDK's profile-update observers (the stand-in UserService holds no profiles, so none is ever updated).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserServiceObserve {
    private final List<Observer<List<NimUserInfo>>> userInfoUpdate = new CopyOnWriteArrayList<>();

    UserServiceObserve() {
    }

    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        if (!register) userInfoUpdate.remove(observer);
        else if (!userInfoUpdate.contains(observer)) userInfoUpdate.add(observer);
    }
}
