package com.pelridor.erban.libcommon.net.rxnet.callback;

/**
 * Callback of an HTTP request: onSuccess or onFailure, then onFinish.
 */
public interface RequestCallback<T> extends CallBack<T> {
    default void onFinish() {
    }
}
