/*
 * Reports a connection attempt: handshake on success, exception on failure.
 */
package com.pelridor.xchat_framework.im.listener;

import org.java_websocket.handshake.ServerHandshake;

public interface IConnectListener {
    void onSuccess(ServerHandshake data);

    void onError(Exception errorMsg);
}
