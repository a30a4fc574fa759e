package com.pelridor.xchat_core.im.notification;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Callbacks are keyed by type, one per type, so each custom notification type reaches a single
 * listener.
 */
public interface INotificationCore extends IBaseCore {

    /**
     * 注册NIM广播消息回调监听
     *
     * @param callback 回调监听
     * @param type     类型
     */
    void registerCallback(NimNotificationCallback callback, int type);

    /**
     * 取消注册NIM广播消息回调监听
     *
     * @param callback 回调监听
     * @param type     类型
     */
    void unRegisterCallback(NimNotificationCallback callback, int type);

    /**
     * 启动/停止 监听自定义通知消息
     *
     * @param register enable
     */
    void observeCustomNotification(boolean register);
}
