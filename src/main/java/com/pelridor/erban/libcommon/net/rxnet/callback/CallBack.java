package com.pelridor.erban.libcommon.net.rxnet.callback;

/**
 * Result of an asynchronous request: the server message with the data, or an error code with its
 * message.
 */
public interface CallBack<T> {
    void onSuccess(String message, T data);

    void onFailure(int code, String msg);
}
