package com.pelridor.erban.libcommon.net.rxnet.callback;

/**
 * Callback that receives the whole parsed response body, or the exception that ended the request.
 */
public abstract class ResponseCallback<T> {
    public abstract void onResponse(T response);

    public abstract void onError(Exception e);
}
