package com.mivafen.mobile.ui.me.presenter

import com.pelridor.xchat_core.BaseMvpPresenter

/**
 * Declares no members; it only binds the base presenter to an Any view.
 */
class UserAvatarPresenter : BaseMvpPresenter<Any>() {

}
