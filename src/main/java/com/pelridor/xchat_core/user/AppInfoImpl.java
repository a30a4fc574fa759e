/*
 * Holds app-wide state that other cores read: a ban map fetched from the backend and a launch URI
 * that callers set, read and clear. checkBanned is the only writer of bannedMap and
 * lastBannedCheck, and it throttles unforced calls to one request per interval. A failed request
 * resets the timestamp so that the next call retries. getSensitiveWord delegates to VersionsCore.
 */
package com.pelridor.xchat_core.user;

import android.net.Uri;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.coremanager.IAppInfoCore;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.Map;

/**
 * App-wide state: the user's bans (from the backend) and the link the app was opened with.
 */
public class AppInfoImpl extends AbstractBaseCore implements IAppInfoCore {

    /** a ban check is repeated at most this often unless forced */
    private static final long BANNED_CHECK_INTERVAL = 60 * 1000L;

    private Json bannedMap;
    private long lastBannedCheck;
    private Uri browserParameters;

    @Override
    public Json getBannedMap() {
        return bannedMap;
    }

    @Override
    public void checkBanned(boolean force) {
        long now = System.currentTimeMillis();
        // Worked example: a check at t=0 followed by an unforced call at t=30000 ms returns early,
        // while at t=60000 the difference equals the interval and the check runs.
        if (!force && now - lastBannedCheck < BANNED_CHECK_INTERVAL) {
            return;
        }
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        if (!authCore.isLogin()) {
            return;
        }
        // The time is recorded before the answer arrives, so unforced calls made while the request
        // is pending don't send another. A logged-out user records nothing, so the next call tries
        // again.
        lastBannedCheck = now;
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        OkHttpManager.getInstance().getRequest(UriProvider.getBannedType(), params, new RequestCallback<Json>() {
            @Override
            public void onSuccess(String message, Json data) {
                // The previous map stays until a success replaces it, and a null data value
                // replaces it with null.
                bannedMap = data;
            }

            @Override
            public void onFailure(int code, String msg) {
                // Zeroing makes now - 0 exceed the interval, so the next unforced checkBanned
                // retries instead of waiting a minute.
                lastBannedCheck = 0;
            }
        });
    }

    @Override
    public void checkBanned() {
        checkBanned(false);
    }

    @Override
    public void setBrowserParameters(Uri browserParams) {
        browserParameters = browserParams;
    }

    @Override
    public Uri getBrowserParameters() {
        return browserParameters;
    }

    @Override
    public void clearBrowserParameters() {
        browserParameters = null;
    }

    @Override
    public String getSensitiveWord() {
        return CoreManager.getCore(VersionsCore.class).getSensitiveWordData();
    }
}
