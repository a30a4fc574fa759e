/*
 * Presenter for PrivateChatListView that adds nothing to the base MVP presenter.
 */
package com.mivafen.mobile.presenter.message;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class PrivateChatListPresenter extends BaseMvpPresenter<PrivateChatListView> {
}
