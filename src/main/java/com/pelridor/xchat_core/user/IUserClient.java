/*
 * Events UserCoreImpl sends to its listeners: loaded and updated profiles for the current user and
 * requested uids, update errors, loaded theme configurations, and success or failure with a
 * message for adding, deleting and replacing photos.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.initial.ThemeConfigInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * User info events of UserCoreImpl.
 */
public interface IUserClient extends ICoreClient {

    void onCurrentUserInfoUpdate(UserInfo userInfo);

    void onRequestUserInfo(UserInfo userInfo);

    void onRequestUserInfoUpdate(UserInfo userInfo);

    void onRequestUserInfoUpdateError(String error);

    void onRequestThemeConfig(ThemeConfigInfo themeConfigInfo);

    void onRequestAddPhoto();

    void onRequestAddPhotoFaith(String error);

    void onRequestDeletePhoto();

    void onRequestDeletePhotoFaith(String error);

    void onRequestReplacePhoto();

    void onRequestReplacePhotoFaith(String error);
}
