/*
 * Resolves chat titles from NIM user profiles and relays NIM profile-update notices to registered
 * observers. The NIM subscription follows the observer list: it starts when the first observer is
 * added and is dropped when the last one is removed, with the observing flag recording which state
 * holds. Both methods are synchronized on the class, so the flag and the subscription change
 * together.
 */
package com.pelridor.xchat_core.nim.uinfo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Names of chat partners (from their NIM profiles) and profile change notices.
 */
public class UserInfoHelper {

    private static final List<UserInfoObservable.UserInfoObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * Maps the updated profiles to their accounts once, then passes that same list to every
     * observer in registration order.
     */
    private static final Observer<List<NimUserInfo>> userInfoUpdateObserver = users -> {
        List<String> accounts = new ArrayList<>();
        for (NimUserInfo user : users) {
            accounts.add(user.getAccount());
        }
        for (UserInfoObservable.UserInfoObserver observer : observers) {
            observer.onUserInfoChanged(accounts);
        }
    };

    private static boolean observing;

    /**
     * The title of a chat: the partner's NIM name, his account when he has none.
     */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        // A null account returns "" without asking NIM.
        if (account == null) {
            return "";
        }
        // Only P2P sessions look up a profile. A P2P account whose profile name is empty, and any
        // team session, both return the account itself.
        if (sessionType == SessionTypeEnum.P2P) {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
            if (user != null && user.getName() != null && !user.getName().isEmpty()) {
                return user.getName();
            }
        }
        return account;
    }

    public static synchronized void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (!observing) {
            observing = true;
            NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, true);
        }
    }

    public static synchronized void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        observers.remove(observer);
        // Removing an observer that was never added still runs this check; the subscription is
        // dropped only once the list is empty.
        if (observers.isEmpty() && observing) {
            observing = false;
            NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, false);
        }
    }
}
