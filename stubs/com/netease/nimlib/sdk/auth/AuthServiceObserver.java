// Stand-in for the NetEase NIM SDK's login-status observers, notified by the stand-in AuthService.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthServiceObserver {
    final List<Observer<StatusCode>> onlineStatus = new CopyOnWriteArrayList<>();

    AuthServiceObserver() {
    }

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (!register) onlineStatus.remove(observer);
        else if (!onlineStatus.contains(observer)) onlineStatus.add(observer);
    }
}
