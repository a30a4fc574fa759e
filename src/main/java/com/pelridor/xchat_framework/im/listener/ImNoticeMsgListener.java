/*
 * Listener for socket, login, reconnect and notice events. Every method has a default, so
 * implementers override only the events they need.
 */
package com.pelridor.xchat_framework.im.listener;

import com.pelridor.xchat_framework.util.util.Json;

import org.java_websocket.handshake.ServerHandshake;

/**
 * 登录监听
 */
public interface ImNoticeMsgListener {
    default void onNotice(Json noticeMsg) {
    }

    default void onSocketConnectSuccess(ServerHandshake result) {
    }

    default void onSocketConnectError(Exception errsg) {
    }

    default void onSocketConnectStart(int result) {
    }

    default void onLoginError(int errno, String errmsg) {
    }

    default void onDisConnectImLoginSuccess() {
    }

    default void onDisConnectEnterRoomSuccess() {
    }

    default void onDisConnection(boolean active) {
    }

    default void onDisReconnectImLogin() {
    }

    /**
     * Hook for changing the heartbeat request data. The default returns the given Json unchanged,
     * so a null input comes back null.
     */
    default Json buildHeartBeatReqData(Json reqData) {
        return reqData;
    }
}
