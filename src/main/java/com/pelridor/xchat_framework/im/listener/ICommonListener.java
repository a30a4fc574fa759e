/*
 * Callbacks for a disconnect, given as an IMErrorBean, and for plain-text notice messages.
 */
package com.pelridor.xchat_framework.im.listener;

import com.pelridor.xchat_framework.im.entity.IMErrorBean;

public interface ICommonListener {
    void onDisconnectCallBack(IMErrorBean errorBean);

    void onNoticeMessage(String message);
}
