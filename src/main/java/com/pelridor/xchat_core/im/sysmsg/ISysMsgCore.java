package com.pelridor.xchat_core.im.sysmsg;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 说明：IM监听系统消息
 */
public interface ISysMsgCore extends IBaseCore {

    /**
     * 注册/取消注册系统消息的观察者
     *
     * @param register register
     */
    void registSystemMessageObserver(boolean register);
}
