package com.mivafen.mobile.ui.me.presenter

import com.pelridor.erban.libcommon.base.MvpView
import com.pelridor.xchat_core.BaseMvpPresenter

/**
 * Declares no members; it only binds the base presenter to a plain MvpView.
 */
class ShareInfoPresenter : BaseMvpPresenter<MvpView>() {

}
