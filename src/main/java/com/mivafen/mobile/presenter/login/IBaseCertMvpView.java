/*
 * Callbacks for the user-info validity check run by BaseCertMvpPresenter; both default to doing
 * nothing.
 */
package com.mivafen.mobile.presenter.login;

import com.pelridor.erban.libcommon.base.MvpView;

public interface IBaseCertMvpView extends MvpView {

    default void onInitCheckUserInfoSuccess(boolean isValid) {
    }

    default void onInitCheckUserInfoFail(String msg) {
    }
}
