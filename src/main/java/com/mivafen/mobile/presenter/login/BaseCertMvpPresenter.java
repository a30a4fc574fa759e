/*
 * Shared presenter base that asks the user core whether an account's user info is valid and
 * forwards the answer to a view typed as IBaseCertMvpView. Subclasses such as LoginPresenter
 * inherit the check without repeating it.
 */
package com.mivafen.mobile.presenter.login;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class BaseCertMvpPresenter<V extends IBaseCertMvpView> extends BaseMvpPresenter<V> {

    public void checkUserInfoValid(AccountInfo accountInfo) {
        CoreManager.getCore(IUserCore.class).checkUserInfoValid(accountInfo, new RequestCallback<Boolean>() {
            @Override
            public void onFailure(int code, String msg) {
                // The view may have detached before the request returns, so each callback checks
                // for null before using it.
                if (getMvpView() != null) {
                    getMvpView().onInitCheckUserInfoFail(msg);
                }
            }

            @Override
            public void onFinish() {
                getMvpView();
            }

            @Override
            public void onSuccess(String msg, Boolean info) {
                if (getMvpView() != null) {

                    getMvpView().onInitCheckUserInfoSuccess(info);
                }
            }
        });
    }

}
