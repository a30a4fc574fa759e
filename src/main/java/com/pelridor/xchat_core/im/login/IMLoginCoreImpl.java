/*
 * Ties the NIM session to the app account. Construction hooks auth events and NIM online status,
 * and logs in at once if the account already is logged in. A successful NIM login turns system
 * message observation on, and logout turns it off before leaving NIM.
 */
package com.pelridor.xchat_core.im.login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.sysmsg.ISysMsgCore;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.qualerix.library_utils.log.LogUtil;

/**
 * Logs into NIM with the account's uid and NIM token when the account logs in (and out with it),
 * and reports a kick-out (another device) to IIMLoginClient.
 */
public class IMLoginCoreImpl extends AbstractBaseCore implements IIMLoginCore {

    private static final String TAG = "IMLoginCoreImpl";

    /**
     * Every status change is logged. Only statuses after which the SDK will not log in by itself,
     * such as a kick-out, reach clients.
     */
    private final Observer<StatusCode> onlineStatusObserver = code -> {
        LogUtil.i(TAG, "NIM status " + code);
        if (code.wontAutoLogin()) {
            notifyClients(IIMLoginClient.class, "onKickedOut", code);
        }
    };

    public IMLoginCoreImpl() {
        // Registering with CoreManager is what lets the @CoreEvent methods below receive the auth
        // events.
        CoreManager.addClient(this);
        // The observer is added before any login so the status changes of that first login are
        // seen.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        // Logs in now for an account that is already logged in at construction, instead of waiting
        // for onLogin.
        if (authCore.isLogin()) {
            login(authCore.getCurrentAccount());
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        login(accountInfo);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        // System messages are unhooked before the NIM logout.
        CoreManager.getCore(ISysMsgCore.class).registSystemMessageObserver(false);
        NIMClient.getService(AuthService.class).logout();
    }

    private void login(AccountInfo accountInfo) {
        // A missing account or uid 0 skips the login.
        if (accountInfo == null || accountInfo.getUid() == 0) {
            return;
        }
        // The NIM account is the uid in decimal, paired with the account's NIM token; for example,
        // uid 10086 logs in as "10086".
        LoginInfo loginInfo = new LoginInfo(String.valueOf(accountInfo.getUid()), accountInfo.getNetEaseToken());
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "NIM login " + param.getAccount());
                // System messages are hooked only after a successful login. Failures are only
                // logged, and nothing retries.
                CoreManager.getCore(ISysMsgCore.class).registSystemMessageObserver(true);
            }

            @Override
            public void onFailed(int code) {
                LogUtil.i(TAG, "NIM login failed " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.i(TAG, "NIM login error " + exception);
            }
        });
    }
}
