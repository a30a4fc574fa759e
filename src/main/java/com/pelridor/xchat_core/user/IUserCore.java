/*
 * Contract of the user module: reads the current user and cached users by uid, requests user data
 * from the network with or without a callback, edits profile photos, and exposes game and theme
 * config through separate request and getter methods. It also carries a keep-alive switch and a
 * flag for room level-up notices.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.erban.libcommon.net.rxnet.callback.CallBack;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.initial.ThemeConfigInfo;
import com.pelridor.xchat_core.room.bean.game.GameListInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * <p> 用户信息模块
 */
public interface IUserCore extends IBaseCore {

    /**
     * 获取当前的用户详细信息
     * <p>
     * 如需从网络获取，请使用{@link IUserCore#requestUserInfo(long)}
     */
    UserInfo getCurrentUserInfo();

    UserInfo getCacheLoginUserInfo();

    /**
     * The overload below adds a cache flag.
     */
    UserInfo getCacheUserInfoByUid(long uid);

    UserInfo getCacheUserInfoByUid(long uid, boolean cache);

    void updateCurrentUserInfo(long uid);

    void reset();

    /**
     * 请求游戏配置
     */
    void requestGameConfig();

    GameListInfo getGameConfig();

    /**
     * 请求主题配置
     */
    void requestThemeConfig();

    ThemeConfigInfo getThemeConfigInfo();

    /**
     * 用户信息校验
     */
    void checkUserInfoValid(AccountInfo accountInfo, CallBack<Boolean> callBack);

    void requestUserInfo(long uid);

    /**
     * Same request as above, but the result is handed to the callback.
     */
    void requestUserInfo(long uid, CallBack<UserInfo> callBack);

    void requestUpdateUserInfo(UserInfo UserInfo);

    void requestDeletePhoto(long photoId);

    /**
     * Takes both the photo object and a separate name to use for the replacement.
     */
    void replacePhoto(UserPhoto photo, String photoName);

    void requestAddPhoto(String photoId);

    void updateUserPhotoSort(String photoId);

    /**
     * 是否保持活跃状态
     */
    void keepLive(boolean keepLive);

    boolean isRoomLevelUpNotice();

    /**
     * Pairs with the getter above to hold the room level-up notice flag.
     */
    void setRoomLevelUpNotice(boolean roomLevelUpNotice);


}
