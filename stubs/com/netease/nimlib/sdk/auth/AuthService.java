// Stand-in for the NetEase NIM SDK's login service: NIM's servers cannot check the token here, so a login with an account and a token succeeds (code 302 without them) and makes that account the sender of messages.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private static final int CODE_BAD_CREDENTIALS = 302;

    AuthService() {
    }

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return InvocationFuture.failed(CODE_BAD_CREDENTIALS);
        }
        NIMClient.setCurrentAccount(info.getAccount());
        notifyStatus(StatusCode.LOGINED);
        return InvocationFuture.succeeded(info);
    }

    public void logout() {
        NIMClient.setCurrentAccount(null);
        notifyStatus(StatusCode.UNLOGIN);
    }

    private static void notifyStatus(StatusCode code) {
        AuthServiceObserver observers = NIMClient.getService(AuthServiceObserver.class);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<StatusCode> o : observers.onlineStatus) o.onEvent(code);
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
