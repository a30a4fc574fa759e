package com.pelridor.xchat_framework.im.listener;

import rk.HandshakeData;

/**
 * Outcome of a connect attempt: handshake data on success, or the exception on failure.
 */
public interface IConnectListener {
    void onSuccess(HandshakeData data);

    void onError(Exception errorMsg);
}
