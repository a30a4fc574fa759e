/*
 * Login view callbacks for password status, verification code and country list, plus the inherited
 * validity check.
 */
package com.mivafen.mobile.presenter.login;

import com.pelridor.xchat_core.home.CountryInfo;

import java.util.List;

public interface ILoginMvpView extends IBaseCertMvpView {

    default void onCheckPwdStatus(int status) {}
    default void onGetVerifyCodeSuccess() {}
    default void onGetCountryListResult(List<CountryInfo> list) {}

}
