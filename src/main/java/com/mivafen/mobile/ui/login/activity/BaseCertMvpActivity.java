/*
 * Base for login and registration screens that react to auth core events. onLogin registers the
 * uid with crash reporting, analytics and NIM. If the login's page type matches this screen's
 * type, it logs the login type and asks the presenter to check the user info. The presenter's
 * answer opens CompleteInfoActivity or MainActivity. resumed follows onResume and onPause so that
 * failure toasts appear only while the screen is visible.
 */
package com.mivafen.mobile.ui.login.activity;

import android.content.Intent;

import com.mivafen.mobile.base.activity.BaseMvpActivity;
import com.mivafen.mobile.presenter.login.BaseCertMvpPresenter;
import com.mivafen.mobile.presenter.login.IBaseCertMvpView;
import com.mivafen.mobile.ui.MainActivity;
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager;
import com.netease.nim.uikit.NimUIKit;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.coremanager.IAppInfoCore;
import com.pelridor.xchat_framework.util.util.StringUtils;

public abstract class BaseCertMvpActivity<V extends IBaseCertMvpView, P extends BaseCertMvpPresenter<V>> extends BaseMvpActivity<V, P> implements IBaseCertMvpView {
    private boolean resumed;

    /**
     * Compared with AccountInfo.getPageType. Type 1 sends failures to LoginActivity, and type 2
     * keeps the screen open after it opens CompleteInfoActivity.
     */
    protected abstract int getLoginPageType();

    private void openActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    private void handleUserInfo(AccountInfo info) {
        //统计登录事件
        FirebaseStatisticManager.logEvent(info.getLoginType());
        // The new-register tip is shown only for page type 4 and only when it is non-empty.
        if (info.getPageType() == 4 && StringUtils.isNotEmpty(info.getNewRegisterTip())) {
            toast(info.getNewRegisterTip());
        }
        getMvpPresenter().checkUserInfoValid(info);
    }

    /**
     * Hook for subclasses, called at the end of onLoginFail, and empty here.
     */
    public void onAuthFailed() {
    }

    @Override
    public void onInitCheckUserInfoFail(String message) {
        dismissDialog();
        if (getLoginPageType() == 1) {
            openActivity(LoginActivity.class);
            return;
        }
        toast(message);
    }

    /**
     * Traced by type: with type 2, originUser true opens CompleteInfoActivity and this screen
     * stays; originUser false opens MainActivity and finishes once. Every other type finishes
     * after either activity opens.
     */
    @Override
    public void onInitCheckUserInfoSuccess(boolean originUser) {
        if (originUser) {
            openActivity(CompleteInfoActivity.class);
        } else {
            openActivity(MainActivity.class);
            if (getLoginPageType() == 2) {
                finish();
            }
        }
        if (getLoginPageType() != 2) {
            finish();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo info) {
        String uid = String.valueOf(info.getUid());
        CoreManager.getCore(IAppInfoCore.class).checkBanned(true);
        //Crash reported to Bugly
        CrashReport.setUserId(this, uid);
        FirebaseStatisticManager.setUserId(uid);
        //设置云信的账号id
        NimUIKit.setAccount(uid);
        // A screen whose page type differs from the login's finishes itself instead of handling
        // the login.
        if (info.getPageType() == getLoginPageType()) {
            handleUserInfo(info);
        } else {
            finish();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(String error) {
        // Type 1 screens skip the toast, dialog dismissal and onAuthFailed.
        if (getLoginPageType() == 1) {
            openActivity(LoginActivity.class);
            return;
        }
        if (resumed) {
            toast(error);
        }
        // The progress dialog is closed and onAuthFailed runs whether or not the screen is visible.
        dismissDialog();
        onAuthFailed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }
}
