/*
 * Inherits the user-info check callbacks from IBaseCertMvpView and adds none.
 */
package com.mivafen.mobile.presenter.init;

import com.mivafen.mobile.presenter.login.IBaseCertMvpView;

public interface IInitView extends IBaseCertMvpView {

}
