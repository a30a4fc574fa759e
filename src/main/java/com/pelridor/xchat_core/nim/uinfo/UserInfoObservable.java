package com.pelridor.xchat_core.nim.uinfo;

import java.util.List;

/**
 * Changes of NIM user profiles (names, avatars), dispatched by UserInfoHelper.
 */
public interface UserInfoObservable {

    interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }
}
