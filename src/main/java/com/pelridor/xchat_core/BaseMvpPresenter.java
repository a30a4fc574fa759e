/*
 * Gives presenters shared helpers for app-wide services: string resources come from the
 * application context held by BasicConfig, and the logged-in user's id and cached profile come
 * from cores fetched through CoreManager. The identity checks compare ids as strings against the
 * current uid. The external-build checks read only the cached login user and return false when
 * none is cached.
 */
package com.pelridor.xchat_core;

import com.pelridor.erban.libcommon.base.BasePresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

public class BaseMvpPresenter<V extends MvpView> extends BasePresenter<V> {
    public String getString(int resId) {
        return BasicConfig.INSTANCE.getAppContext().getResources().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return BasicConfig.INSTANCE.getAppContext().getResources().getString(resId, formatArgs);
    }

    public long getCurrentUserId() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    public String getCurrentUserIdByStr() {
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    public UserInfo getCurrentUserInfo() {
        return CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
    }

    public UserInfo requestUserInfo(long uid, boolean autoRequest) {
        return CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid, autoRequest);
    }

    public boolean isMyself(long uid) {
        // Both ids become decimal strings before comparing, so this matches plain numeric
        // equality; for example, uid 1005 and current uid 1005 both give "1005".
        return java.util.Objects.equals(String.valueOf(uid), String.valueOf(getCurrentUserId()));
    }

    public boolean isMyself(String uid) {
        // A null uid never equals the non-null string of the current id, so it yields false.
        return java.util.Objects.equals(uid, String.valueOf(getCurrentUserId()));
    }

    /**
     * 是否为外网包
     */
    public boolean isOuterTube() {
        UserInfo currentUserInfo = getCurrentUserInfo();
        // With no cached login user this returns false instead of throwing.
        return currentUserInfo != null && currentUserInfo.isOuterTube();
    }

    /**
     * 外网是否有该权限
     *
     * @param level
     */
    public boolean isOuterTubePermissionLegal(int level) {
        UserInfo currentUserInfo = getCurrentUserInfo();
        // The level is checked by the cached user itself; a missing user means no permission.
        return currentUserInfo != null && currentUserInfo.isOuterTubePermissionLegal(level);
    }
}
