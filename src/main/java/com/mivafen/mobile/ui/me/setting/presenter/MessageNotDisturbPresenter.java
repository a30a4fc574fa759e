package com.mivafen.mobile.ui.me.setting.presenter;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.BaseMvpPresenter;

/**
 * 消息免打扰
 */
public class MessageNotDisturbPresenter extends BaseMvpPresenter<MvpView> {
}
