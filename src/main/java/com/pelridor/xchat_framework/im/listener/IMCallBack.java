package com.pelridor.xchat_framework.im.listener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Callback of one socket request. Each callback carries an id that the request is sent with, so
 * the reply with the same id finds it again.
 */
public abstract class IMCallBack {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private int callbackId = nextId.getAndIncrement();

    public int getCallbackId() {
        return callbackId;
    }

    /**
     * Gives the callback a new id, for reusing it on another request.
     */
    public void incrementCallbackId() {
        callbackId = nextId.getAndIncrement();
    }

    public abstract void onSuccess(String data);

    public abstract void onError(int errorCode, String errorMsg);
}
