/*
 * Login presenter that drives a LoginModel for the password-status check and the country list. It
 * turns each asynchronous model result into a single view callback.
 */
package com.mivafen.mobile.presenter.login;

import model.LoginModel;

import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.List;

public class LoginPresenter extends BaseCertMvpPresenter<ILoginMvpView> {

    /**
     * Created once per presenter; every request made here goes through it.
     */
    private final LoginModel model = new LoginModel();

    /**
     * Reports 1 when the response's "data" field is true and 0 otherwise. A network error also
     * yields 0, so the view cannot tell an error from a false answer.
     */
    public void checkPwdStatus(String verifyCode) {
        model.checkPwdStatus(verifyCode, new ResponseCallback<Json>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onCheckPwdStatus(0);
                }
            }

            @Override
            public void onResponse(Json response) {
                if (getMvpView() != null) {
                    if (response.boo("data")) {
                        getMvpView().onCheckPwdStatus(1);
                    } else {
                        getMvpView().onCheckPwdStatus(0);
                    }

                }
            }
        });
    }

    public void getCountryList() {
        model.getCountryList(new callback.ResultCallback<List<CountryInfo>>() {
            @Override
            public void onSuccess(List<CountryInfo> data) {
                if (getMvpView() != null) {
                    getMvpView().onGetCountryListResult(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the view gets null rather than an empty list, so
                // onGetCountryListResult must handle null.
                if (getMvpView() != null) {
                    getMvpView().onGetCountryListResult(null);
                }
            }
        });
    }
}
