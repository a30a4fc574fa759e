/*
 * Presenter with no behavior of its own, for screens needing only BaseMvpPresenter.
 */
package com.mivafen.mobile.ui.launch.presenter;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.BaseMvpPresenter;

public class EmptyPresenter extends BaseMvpPresenter<MvpView> {

}
