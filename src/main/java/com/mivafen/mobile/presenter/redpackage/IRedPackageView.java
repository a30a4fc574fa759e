/*
 * Declares the callbacks a view implements to show a room lucky bag ("red package"). Toasts,
 * finish and dismissDialog must be implemented; the result hooks for grab, already-received,
 * reset, init and detail list default to doing nothing.
 */
package com.mivafen.mobile.presenter.redpackage;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;

import java.util.List;

public interface IRedPackageView extends MvpView {
    void toast(String content);
    void toast(int resid);
    void finish();
    void dismissDialog();
    /**
     * 打开红包
     */
    default void onGrabRoomLuckyBagResult(int receiveNum) {}

    /**
     * Called when a grab finds this bag already received; the default ignores it.
     */
    default void onGrabRoomLuckyBagAlreadyReceived() {}

    /**
     * 初始化红包
     */
    default void onInitRoomLuckyBagResult(LuckyBagInfo roomLuckyBagInfo) {}

    default void onGrabRoomLuckyBagReset() {}
    
    default void onGetRoomLuckyDetailListResult(List<LuckyBagInfo> result) {}

}
