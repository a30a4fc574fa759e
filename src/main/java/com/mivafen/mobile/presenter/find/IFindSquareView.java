/*
 * Empty view contract extending MvpView; it declares no callbacks of its own.
 */
package com.mivafen.mobile.presenter.find;

import com.pelridor.erban.libcommon.base.MvpView;

public interface IFindSquareView extends MvpView {

}
