/*
 * Keeps user profiles in two levels, a per-uid memory map in front of the user database, filled by
 * fetches and updates and emptied from memory on logout. currentUserInfo is loaded from the
 * database at construction when already logged in. It is re-fetched on login and replaced whenever
 * a fetched or updated profile belongs to the auth core's current uid. Every request carries uid
 * and ticket from loginParams. Results go out as IUserClient notifications and, for
 * requestUserInfo, to an optional callback. Photo edits and sort changes end by re-fetching the
 * current profile, so the cached copy follows the server.
 */
package com.pelridor.xchat_core.user;

import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.pelridor.erban.libcommon.net.rxnet.callback.CallBack;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.initial.ThemeConfigInfo;
import com.pelridor.xchat_core.room.bean.game.GameListInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.AppDataCache;

import java.util.Map;

import storage.kv.MmkvStore;

/**
 * Users' profiles: the logged-in user's (kept current across login and logout) and others',
 * cached in memory and in the user database, fetched from the backend when asked; profile and
 * photo edits; the game and theme configurations.
 */
public class UserCoreImpl extends AbstractBaseCore implements IUserCore {

    /**
     * MMKV key of the room level-up notice switch; when it is unset, isRoomLevelUpNotice reads
     * true.
     */
    private static final String KEY_ROOM_LEVEL_UP_NOTICE = "room_level_up_notice";

    /**
     * Keyed by uid; holds profiles saved by store and database hits promoted by
     * getCacheUserInfoByUid, until reset clears it.
     */
    private final LongSparseArray<UserInfo> cache = new LongSparseArray<>();
    private UserInfo currentUserInfo;
    private GameListInfo gameConfig;
    /** An empty theme (nothing set: the layouts' own look) until requestThemeConfig answers. */
    private ThemeConfigInfo themeConfigInfo = new Gson().fromJson("{}", ThemeConfigInfo.class);

    public UserCoreImpl() {
        // Registers this core as a client so the @CoreEvent methods below can receive the auth
        // events.
        CoreManager.addClient(this);
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        if (authCore.isLogin()) {
            // Restores the last saved profile so getCurrentUserInfo has a value before the first
            // fetch answers; a database error leaves it null.
            currentUserInfo = queryDb(authCore.getCurrentUid());
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        if (accountInfo != null) {
            // The profile is fetched fresh; currentUserInfo changes only when the answer arrives
            // and its uid matches the current uid.
            updateCurrentUserInfo(accountInfo.getUid());
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        // Drops the current profile and every profile cached in memory; rows in the user database
        // stay.
        reset();
    }

    private Map<String, String> loginParams() {
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        return params;
    }

    private static long currentUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    private static UserInfo queryDb(long uid) {
        try {
            // Database failures are swallowed and read as a miss, so callers fall through to the
            // network or to null.
            return CoreManager.getCore(IUserDbCore.class).queryDetailUserInfo(uid);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Called only with non-null profiles from successful responses; info.getUid() is the cache
     * key.
     */
    private void store(UserInfo info) {
        cache.put(info.getUid(), info);
        try {
            CoreManager.getCore(IUserDbCore.class).saveDetailUserInfo(info);
        } catch (Exception ignored) {
            // the memory cache still holds it
        }
    }

    @Override
    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        // Falls back to the cache and database for the auth core's uid, for example before any
        // fetch has completed; a uid of 0 or below gives null.
        if (currentUserInfo != null) {
            return currentUserInfo;
        }
        return getCacheUserInfoByUid(currentUid());
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        return getCacheUserInfoByUid(uid, false);
    }

    /**
     * The cached profile; with autoRequest, a missing one is fetched (the result comes as
     * onRequestUserInfo).
     */
    @Override
    public UserInfo getCacheUserInfoByUid(long uid, boolean autoRequest) {
        // Non-positive uids never reach the cache, database or network: uid 0 returns null even
        // with autoRequest.
        if (uid <= 0) {
            return null;
        }
        UserInfo info = cache.get(uid);
        if (info == null) {
            // A database hit is promoted into memory so later lookups skip the database.
            info = queryDb(uid);
            if (info != null) {
                cache.put(uid, info);
            }
        }
        if (info == null && autoRequest) {
            // The method still returns null now; the fetched profile arrives later as a
            // notification.
            requestUserInfo(uid);
        }
        return info;
    }

    @Override
    public void updateCurrentUserInfo(long uid) {
        // Nothing changes locally here; passing a uid other than the current one only refreshes
        // that user's cache entry.
        requestUserInfo(uid);
    }

    @Override
    public void reset() {
        currentUserInfo = null;
        cache.clear();
    }

    @Override
    public void requestUserInfo(long uid) {
        requestUserInfo(uid, null);
    }

    @Override
    public void requestUserInfo(long uid, CallBack<UserInfo> callBack) {
        Map<String, String> params = loginParams();
        // queryUid selects whose profile is returned, while uid and ticket identify the requester.
        params.put("queryUid", String.valueOf(uid));
        OkHttpManager.getInstance().getRequest(UriProvider.getUserInfo(), params, new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(String message, UserInfo data) {
                if (data != null) {
                    store(data);
                    // Only the logged-in user's profile replaces currentUserInfo: fetching uid 42
                    // while logged in as 7 only updates the cache and sends onRequestUserInfo.
                    if (data.getUid() == currentUid()) {
                        currentUserInfo = data;
                        notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", data);
                    }
                    // Sent for every non-null answer, after onCurrentUserInfoUpdate when both
                    // apply.
                    notifyClients(IUserClient.class, "onRequestUserInfo", data);
                }
                // The callback runs even when data is null and receives null; checkUserInfoValid
                // counts that as a profile needing completion.
                if (callBack != null) {
                    callBack.onSuccess(message, data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures send no client notification, so a plain requestUserInfo(uid) fails
                // silently.
                if (callBack != null) {
                    callBack.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Sends the fields set on the given profile (the others stay as they are).
     */
    @Override
    public void requestUpdateUserInfo(UserInfo userInfo) {
        Map<String, String> params = loginParams();
        // Null strings, gender 0 or below and newRegister false are left out, so the server keeps
        // those fields: a profile with only nick set sends the default parameters plus uid, ticket
        // and nick.
        if (userInfo.getNick() != null) {
            params.put("nick", userInfo.getNick());
        }
        if (userInfo.getAvatar() != null) {
            params.put("avatar", userInfo.getAvatar());
        }
        if (userInfo.getUserDesc() != null) {
            params.put("userDesc", userInfo.getUserDesc());
        }
        if (userInfo.getBirthStr() != null) {
            params.put("birth", userInfo.getBirthStr());
        }
        if (userInfo.getGender() > 0) {
            params.put("gender", String.valueOf(userInfo.getGender()));
        }
        if (userInfo.isNewRegister()) {
            params.put("newRegister", "true");
        }
        CountryInfo countryInfo = userInfo.getCountryInfo();
        if (countryInfo != null) {
            // Only the country id is sent, taken from the CountryInfo.
            params.put("countryId", String.valueOf(countryInfo.getCountryId()));
        }
        OkHttpManager.getInstance().doPostRequest(UriProvider.updateUserInfo(), params, new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(String message, UserInfo data) {
                if (data != null) {
                    store(data);
                    // The answer becomes the current profile without a uid check; loginParams
                    // makes the request target the logged-in user. onRequestUserInfoUpdate goes
                    // out before onCurrentUserInfoUpdate.
                    currentUserInfo = data;
                    notifyClients(IUserClient.class, "onRequestUserInfoUpdate", data);
                    notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", data);
                } else {
                    // A success without a body triggers a re-fetch, so clients still get
                    // onCurrentUserInfoUpdate but never onRequestUserInfoUpdate.
                    updateCurrentUserInfo(currentUid());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the message is forwarded; the error code is dropped.
                notifyClients(IUserClient.class, "onRequestUserInfoUpdateError", msg);
            }
        });
    }

    /**
     * Shared by add, delete and replace, with success and failure as IUserClient method names. The
     * success event goes out first; the refreshed profile follows later through the re-fetch.
     */
    private void photoRequest(String url, Map<String, String> params, String success, String failure) {
        OkHttpManager.getInstance().doPostRequest(url, params, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                notifyClients(IUserClient.class, success);
                updateCurrentUserInfo(currentUid());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure method receives only the message; the code is dropped.
                notifyClients(IUserClient.class, failure, msg);
            }
        });
    }

    @Override
    public void requestAddPhoto(String photoUrl) {
        Map<String, String> params = loginParams();
        params.put("photoStr", photoUrl);
        photoRequest(UriProvider.addPhoto(), params, "onRequestAddPhoto", "onRequestAddPhotoFaith");
    }

    @Override
    public void requestDeletePhoto(long photoId) {
        Map<String, String> params = loginParams();
        params.put("pid", String.valueOf(photoId));
        photoRequest(UriProvider.deletePhoto(), params, "onRequestDeletePhoto", "onRequestDeletePhotoFaith");
    }

    @Override
    public void replacePhoto(UserPhoto photo, String photoName) {
        Map<String, String> params = loginParams();
        // pid picks the photo to replace, and photoStr carries the new name.
        params.put("pid", String.valueOf(photo.getPid()));
        params.put("photoStr", photoName);
        photoRequest(UriProvider.replacePhoto(), params, "onRequestReplacePhoto", "onRequestReplacePhotoFaith");
    }

    @Override
    public void updateUserPhotoSort(String photoIds) {
        Map<String, String> params = loginParams();
        params.put("photoIds", photoIds);
        OkHttpManager.getInstance().doPostRequest(UriProvider.sortPhoto(), params, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                // A sort only re-fetches the profile: no client event is sent, and failures are
                // ignored.
                updateCurrentUserInfo(currentUid());
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void requestGameConfig() {
        OkHttpManager.getInstance().getRequest(UriProvider.getGameConfig(), loginParams(), new RequestCallback<GameListInfo>() {
            @Override
            public void onSuccess(String message, GameListInfo data) {
                // Null until the first success; a failure keeps the previous value.
                gameConfig = data;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public GameListInfo getGameConfig() {
        return gameConfig;
    }

    @Override
    public void requestThemeConfig() {
        OkHttpManager.getInstance().getRequest(UriProvider.getThemeConfig(), loginParams(), new RequestCallback<ThemeConfigInfo>() {
            @Override
            public void onSuccess(String message, ThemeConfigInfo data) {
                // A null answer keeps the current theme, so getThemeConfigInfo never returns null.
                if (data != null) {
                    themeConfigInfo = data;
                    notifyClients(IUserClient.class, "onRequestThemeConfig", data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public ThemeConfigInfo getThemeConfigInfo() {
        return themeConfigInfo;
    }

    /**
     * A profile is complete (valid) once it has a gender, what CompleteInfoActivity collects (the nick
     * is given at registration); the callback gets true while it still needs completing (the callers' needComplete).
     */
    @Override
    public void checkUserInfoValid(AccountInfo accountInfo, CallBack<Boolean> callBack) {
        // A null account fails at once with code -1 and an empty message, without fetching;
        // callBack must be non-null.
        if (accountInfo == null) {
            callBack.onFailure(-1, "");
            return;
        }
        // This fetch also updates the cache and, for the current uid, currentUserInfo and its
        // notifications.
        requestUserInfo(accountInfo.getUid(), new CallBack<UserInfo>() {
            @Override
            public void onSuccess(String message, UserInfo data) {
                // Worked example: gender 0 or a null profile gives true (completion needed), while
                // gender 1 gives false.
                callBack.onSuccess(message, data == null || data.getGender() <= 0);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(code, msg);
            }
        });
    }

    /**
     * Whether the room socket keeps sending its heartbeat (the IM stays alive).
     */
    @Override
    public void keepLive(boolean keepLive) {
        AppDataCache.INSTANCE.saveImState(keepLive);
    }

    @Override
    public boolean isRoomLevelUpNotice() {
        // With no stored value, the notice is on.
        return MmkvStore.getBoolWithDefault(KEY_ROOM_LEVEL_UP_NOTICE, true);
    }

    @Override
    public void setRoomLevelUpNotice(boolean roomLevelUpNotice) {
        MmkvStore.putBool(KEY_ROOM_LEVEL_UP_NOTICE, roomLevelUpNotice);
    }
}
